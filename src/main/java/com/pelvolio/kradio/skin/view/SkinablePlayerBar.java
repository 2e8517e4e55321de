/*
 * Player bar that recolours its title, subtitle, tag, time text and divider from the active skin.
 * The constructor looks up these child views and calls applySkin once so the starting colours
 * match the current skin. Later skin switches go through the same method.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.playerbar.PlayerBar;
import com.pelvolio.kradio.lib.base.callback.EventListener;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SkinablePlayerBar extends PlayerBar implements SkinCompatSupportable {

	private TextView playerBarTitle;
	private TextView playerBarSubTitleText;
	private TextView playerBarSubTagText;
	private TextView playerBarTimeText;
	private ImageView playerBarVerticalLine;

	public SkinablePlayerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.playerBarTitle = (TextView) this.findViewById(R.id.player_bar_title_text);
		this.playerBarSubTitleText = (TextView) this.findViewById(R.id.player_bar_sub_title_text);
		this.playerBarSubTagText = (TextView) this.findViewById(R.id.player_bar_sub_tag_text);
		this.playerBarTimeText= (TextView) this.findViewById(R.id.player_bar_time_text);
		this.playerBarVerticalLine = (ImageView) this.findViewById(R.id.player_bar_vertical_line);

		applySkin();
	}

	@Override
	public void applySkin() {

		EventListener eventListener = FlavorImplLoader.newImpl("KRadioSkinImpl");
		// Recolouring runs when no flavor listener exists or when it returns true. A false answer
		// skips the colours but still updates the buttons below.
		if (eventListener == null || eventListener.onEvent(SkinablePlayerBar.class.getName())) {
			playerBarTitle.setTextColor(SkinCompatResources.getColor(getContext(), R.color.player_bar_title_text_color));
			// The subtitle, tag, time and vertical line all share the subtitle colour; only the
			// title has its own.
			playerBarSubTitleText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.player_bar_subtitle_text_color));
			playerBarSubTagText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.player_bar_subtitle_text_color));
			playerBarTimeText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.player_bar_subtitle_text_color));
			playerBarVerticalLine.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.player_bar_subtitle_text_color));
		}

		skinUpdateBtn();
	}
}
