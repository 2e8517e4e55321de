/*
 * Source badge that shows a station's source logo, its source name, or both, from a PlayItem.
 * setTitleSourceData is the logo-only form: it shows the view with a square logo and hides the
 * name, or hides the whole view for a null item. setSourceDate loads the logo when one exists and
 * shows the name. With no logo, the name gets a wider cap and is wrapped in the audio_source
 * format.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * 带台源的控制控件
 */
public class RadioPlaySourceFoundView extends LinearLayout {

    private ImageView logoView;

    private TextView sourceContentView;

    public RadioPlaySourceFoundView(Context context) {
        super(context);
        initView(context);
    }

    public RadioPlaySourceFoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // The layout is inflated with this view as parent, so its children attach here and can
        // then be found by id.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_radio_play_source_control_layout,this);

        logoView = (ImageView) findViewById(R.id.radio_play_source_logo_iv);
        sourceContentView = (TextView)findViewById(R.id.radio_play_source_content_iv);

    }

    private void loadLogo(String logo){
        ImageLoader.getInstance()
                .loadImageInto(logoView.getContext(), logo, logoView);
    }

    private void setSourceContent(String title){
        sourceContentView.setText(title);
    }


    public void setTitleSourceData(PlayItem playItem){
        // A non-null item without a logo leaves visibility and content unchanged.
        if(null!= playItem){
            if(!StringUtils.isEmpty(playItem.getSourceLogo())){
                //显示LOGO
                ViewUtils.setVisibilityIfChanged(this,VISIBLE);

                LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams)logoView.getLayoutParams());
                // The logo is forced to an m30 square; the existing params object is updated in
                // place before the image loads.
                int size = getResources().getDimensionPixelSize(R.dimen.m30);
                layoutParams.width = size;
                layoutParams.height = size;

                loadLogo(playItem.getSourceLogo());
                ViewUtils.setVisibilityIfChanged(sourceContentView,GONE);
            }
        }else{
            ViewUtils.setVisibilityIfChanged(this,GONE);
        }
    }

    public void setSourceDate(PlayItem playItem) {
        // A null item changes nothing here, unlike setTitleSourceData, which hides the view.
        if (null != playItem) {
            if (!StringUtils.isEmpty(playItem.getSourceLogo())) {
                loadLogo(playItem.getSourceLogo());
            }
            if (!StringUtils.isEmpty(playItem.getSourceName())) {
                sourceContentView.invalidate();
                // Example: with a logo the name is capped at 6 ems; without one it is capped at 9
                // ems and formatted through audio_source.
                sourceContentView.setMaxEms(6);
                String sourceContent = playItem.getSourceName();
                if(StringUtils.isEmpty(playItem.getSourceLogo())){
                    sourceContentView.setMaxEms(9);
                    sourceContent = StringUtils.format(getResources().getString(R.string.audio_source),sourceContent);
                }
                setSourceContent(sourceContent);
            }

        }
    }
}
