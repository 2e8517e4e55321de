/*
 * Shows search results in a list and plays whichever result the user taps. A search goes through
 * search() and doSearch(), which clear the list, record the keyword and pass the request to a
 * lazily created SearchPresenter. The inner adapter's setResults() fills the shared searchResults
 * list, ends the searching state and updates the footer count. Rows and the click listener both
 * read that list, and the click listener finds its row through the position stored in each
 * ViewHolder. Play-status events from EventBus redraw the rows so the playing highlight follows
 * the player.
 */
package com.pelvolio.auto.home.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragmentManager;
import com.pelvolio.auto.base.loadimage.UniversalView;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.presenter.SearchPresenter;
import com.pelvolio.auto.statistics.StatisticsManager2;
import com.pelvolio.auto.contract.DownloadContract;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.download.fragment.BaseNormalListViewFragment;
import com.pelvolio.auto.home.mine.helper.MineInitializer;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.ItemClickListener;
import com.pelvolio.auto.util.RadioUtils;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.auto.util.ImageUrlUtil;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.util.SearchHistoryUtils;
import com.pelvolio.auto.view.nav.SimpleNavigationPresenter;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.model.SearchResultBean;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchResultFragment extends BaseNormalListViewFragment
        implements DownloadContract.DownloadView, SearchTopView.SearchController {


    /**
     * Makes the search-start statistic go out at most once per fragment instance, on the first
     * search that is accepted.
     */
    private boolean statsReported = false;
    /**
     * The one backing list for the adapter and the click listener; setResults() refills it in
     * place and onDestroy() empties it.
     */
    private List<SearchResultBean> searchResults = new ArrayList<>();
    private String keyWords;
    /**
     * Set in doSearch() and cleared in setResults(); while it is true, further searches are
     * refused with a toast.
     */
    private boolean searching;
    private SearchResultAdapter adapter2;
    private SearchTopView searchTopView;
    private boolean pendingFocus = false;
    private int highlightPosition;
    private boolean itemClicked = false;
    /**
     * Holds the list position of the most recently clicked row.
     */
    private int selectedIndex = -1;
    /**
     * Inflated by createFooterView(); updateFooter() shows, hides and fills it, so it must exist
     * before results arrive.
     */
    private View footerView2;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to addHeaderFooterViews(), which builds the presenter lazily, so the base
        // class and doSearch() end up with the same SearchPresenter instance.
        return addHeaderFooterViews();
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        // Registration lets onEvent() receive play-status events; onDestroy() unregisters to
        // match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != searchResults) {
            searchResults.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated() so getListView() can return the list; in focus mode it
        // dereferences searchTopView, so setSearchTopView() must be called before the view is
        // created.
        setupListView();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected BaseAdapter createAdapter() {
        // Lazy creation gives createAdapter() and doSearch() the same adapter whichever of them
        // runs first.
        ensureAdapter();
        return adapter2;
    }

    private void ensureAdapter() {
        if (adapter2 == null) {
            adapter2 = new SearchResultAdapter(getHostContext());
        }
    }

    /**
     * Only ensures the presenter exists and casts it; it adds no views.
     */
    protected SearchPresenter addHeaderFooterViews() {
        ensurePresenter();
        return (SearchPresenter) presenter;
    }

    public void setSearchTopView(SearchTopView topView) {
        this.searchTopView = topView;
    }

    @Override
    public View createFooterView() {
        footerView2 = LayoutInflater.from(getHostContext()).inflate(R.layout.inflate_search_result_footer_view, null, false);
        return footerView2;
    }

    /**
     * In focus mode the footer is left untouched. Otherwise zero results hide it, and any other
     * count is formatted into the best-match string: 12 results put "12" into that text.
     */
    private void updateFooter(int itemCounts) {
        if (!AppConfig.isFocusMode) {
            if (itemCounts == 0) {
                ViewUtils.setVisibility(footerView2, View.GONE);
            } else {
                ViewUtils.setVisibility(footerView2, View.VISIBLE);
                TextView footerContent = (TextView) footerView2.findViewById(R.id.search_footer_view_content);
                footerContent.setText(String.format(getHostContext().getString(R.string.search_best_match_result), String.valueOf(itemCounts)));
            }
        }
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.search_empty;
    }

    @Override
    public String getEmptyInfo() {
        return null;
    }

    @Override
    public String getEmptyTitle() {
        return getResourceContext().getString(R.string.no_search_result);
    }

    /**
     * Refuses the search while another one is running; otherwise resets the list, records the
     * keyword and starts the presenter request.
     */
    private void doSearch(String keyWords, String searchType, boolean canAutoStart) {
        if (searching) {
            ToastUtils.show(getHostContext(), getResourceContext().getString(R.string.searching_in_process_try_later));
        } else {
            ensureAdapter();
            // Clearing through setResults(null) empties the list and hides the footer, but it also
            // sets searching to false, so the flag has to be set after this call.
            adapter2.setResults(null);

            searching = true;
            if (searchTopView != null) {
                searchTopView.hideSoftInput();
            }
            if (!statsReported) {
                statsReported = true;
                reportSearchStart();
            }

            // The keyword is saved to history before the request, so a search that later fails
            // still appears in history.
            SearchHistoryUtils.saveKeyword(getHostContext(), keyWords);

            this.keyWords = keyWords;
            // The presenter may not exist yet if the base class never called createPresenter(), so
            // it is created here before the cast.
            ensurePresenter();
            ((SearchPresenter) presenter).requestSearch(keyWords, searchType, canAutoStart);
        }
    }

    public void refreshAdapter() {
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    private void ensurePresenter() {
        if (presenter == null) {
            presenter = new SearchPresenter();
        }
    }

    @Override
    public void search(String word, String searchType, boolean canAutoStart) {
        // resetLoading() runs on every call, including searches that doSearch() then refuses
        // because one is already in progress.
        resetLoading();
        doSearch(word, searchType, canAutoStart);
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRetry() {

    }

    private void reportSearchStart() {
        StatisticsManager2.getInstance().reportEvent("200006");
    }

    private void setupListView() {
        ListView listView = getListView();
        if (listView != null) {
            if (AppConfig.isFocusMode) {
                searchTopView.setShowInputMethod(true);
                listView.setNextFocusUpId(searchTopView.getEdit().getId());
            }
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public void onNavigateBack() {
        // The cover update is posted 300 ms later on the content view; if there is no content
        // view, nothing happens.
        View v = getContentView();
        if (v != null) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideNavigation();
                }
            }, 300);
        }
    }

    /**
     * Asks the navigation presenter to refresh its cover, and silently does nothing if the
     * fragment manager or the navigation presenter is missing.
     */
    private void hideNavigation() {
        BaseFragmentManager fragmentMgr = getBaseFragmentManager();
        if (fragmentMgr != null) {
            SimpleNavigationPresenter mSimpleNavigationPresenter = fragmentMgr.getNavigationPresenter();
            if (mSimpleNavigationPresenter != null) {
                mSimpleNavigationPresenter.postCoverUpdate();
            }
        }
    }


    /**
     * Type "0" rows show the album name and every other type shows the item name, both run through
     * StringUtils.formatText.
     */
    private String getPlainTitle(SearchResultBean bean) {
        String itemText;
        switch (bean.type) {
            case "0":
                itemText = bean.albumName;
                break;
            default:
                itemText = bean.name;
                break;
        }
        return StringUtils.formatText(itemText).toString();
    }


    @Subscriber(tag = "event_msg_play_status")
    public void onEvent(PlayerManager2.PlayStatusEvent msg) {
        // Redraws all rows so the playing-row background and play icon follow the player's current
        // item.
        adapter2.notifyDataSetChanged();
    }


    /**
     * Builds "name《album》" and colours it yellow from the opening bracket to the end. Example, if
     * formatText leaves the text as it is: name "Ep 3" and album "Tales" give "Ep 3《Tales》", with
     * the span covering 4 to 11.
     */
    public SpannableStringBuilder buildTitleSpan(SearchResultBean bean) {
        final String itemText = StringUtils.concat(new Object[]{bean.name, "《", bean.albumName, "》"});
        final String itemFormatText = StringUtils.formatText(itemText).toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(itemFormatText);
        ForegroundColorSpan spen = new ForegroundColorSpan(skin.support.content.res.SkinCompatResources.getColor(MyApplication.appContext, R.color.text_color_yellow));
        final int nameLen = itemFormatText.indexOf("《");
        builder.setSpan(spen, nameLen, itemFormatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * Finds the row through the ViewHolder position kept on the clicked view rather than through
     * the click position, and ignores positions past the end of the current list.
     */
    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClicked(AdapterView<?> adapterView, final View v, int position, long viewId) {
            selectedIndex = position;
            Object object = v.getTag();
            if (object instanceof ViewHolder) {
                int position2 = ((ViewHolder) object).position;
                if (position2 >= searchResults.size()) {
                    return;
                }
                final SearchResultBean sbBean = searchResults.get(position2);

                // Computed once here and used by types "11", "0" and "3" to skip replaying the
                // item that is already current.
                final boolean isCurrentRadio = RadioUtils.isCurrentRadio(sbBean);

                CommonEvent event = new CommonEvent();
                // Each type plays differently. For "1" the audio is played by id unless the
                // current play item already has the row's audio id.
                if ("1".equals(sbBean.type)) {
                    // Hides the navigation 300 ms after the tap, as onNavigateBack() does.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideNavigation();
                        }
                    }, 300);

                    PlayItem playItem = PlayerManager2.getInstance(getHostContext()).getCurrentPlayItem();
                    if (null == playItem || !(sbBean.id).equals(String.valueOf(playItem.getAudioId()))) {
                        //需要播放
                        PlayerManager2.getInstance(getHostContext()).playAudio(sbBean.id);
                    }

                    event.setEventType("1");
                } else if ("11".equals(sbBean.type)) {
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideNavigation();
                        }
                    }, 300);
                    // A different item is played by its id, which Long.parseLong expects to be
                    // numeric. If this is already the current radio but paused, playback is only
                    // resumed with setPlaying(true).
                    if (!isCurrentRadio) {
                        PlayerManager2.getInstance(getHostContext()).playById(Long.parseLong(sbBean.id), null);
                    } else if (!RadioUtils.isPlaying()) {
                        RadioUtils.setPlaying(true);
                    }
                    event.setEventType("11");
                } else if ("0".equals(sbBean.type)) {
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideNavigation();
                        }
                    }, 300);
                    // An album starts only if it is not already current; unlike type "11", a
                    // paused current album is not resumed here.
                    if (!isCurrentRadio) {
                        MineInitializer.playAlbum(sbBean.id);
                    }
                    event.setEventType("0");
                } else if ("3".equals(sbBean.type)) {
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideNavigation();
                        }
                    }, 300);
                    // The id is parsed only when it is all digits. A parse failure, such as a
                    // digit string too long for a long, leaves rId at 0, and playRadio is then
                    // called with 0.
                    if (!isCurrentRadio) {
                        long rId = 0;
                        if (TextUtils.isDigitsOnly(sbBean.id)) {
                            try {
                                rId = Long.parseLong(sbBean.id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        PlayerManager2.getInstance(getHostContext()).playRadio(rId);
                    }
                    event.setEventType("3");
                }
                // The server event is sent for every type, including types that none of the
                // branches match, which leave the event type unset. Remarks3 holds the 1-based
                // rank, so the first row sends "1".
                event.setEventCode("100023");
                event.setRemarks1(String.valueOf(sbBean.id));
                event.setRemarks3(String.valueOf(position2 + 1));
                StatisticsManager.getInstance().reportEventToServer(event);


                // Type "11" reports the audio event with the player's current album and audio ids,
                // and reports nothing if the player has no current item; every other type reports
                // a plain context event.
                if (!"11".equals(sbBean.type)){
                    StatisticsManager2.getInstance().reportContextEvent(getHostContext(), "200018");
                }else {
                    PlayItem item = PlayerManager2.getInstance(getHostContext()).getCurrentPlayItem();
                    if (null != item) {
                        StatisticsManager2.getInstance().reportAudioEvent("200018", item.getAlbumId() + "", item.getAudioId()+"");
                    }
                }


                // Records that a result was clicked and stops the top view from showing the input
                // method.
                itemClicked = true;
                searchTopView.setShowInputMethod(false);
            }
        }
    };


    /**
     * An inner class that reads and writes the fragment's searchResults list and searching flag,
     * so setResults() is where a search counts as finished.
     */
    public class SearchResultAdapter extends BaseAdapter {

        /**
         * A single options object serves every row; getView() overwrites its URL just before each
         * image load.
         */
        private ImageOptions imageOptions = new ImageOptions(3);
        ImageLoader2 imageLoader = ImageLoader2.getInstance();
        private LayoutInflater inflater;

        @Override
        public Object getItem(int i) {
            return getResult(i);
        }

        public SearchResultAdapter(Context context) {
            imageOptions.setDefaultImage(R.drawable.common_icon_default);
            inflater = LayoutInflater.from(context);
        }

        public void setResults(List<SearchResultBean> dataList) {
            // Clearing the flag here is what lets the next search through, so an empty or null
            // result list also ends the search.
            searching = false;
            searchResults.clear();
            // A null or empty list leaves searchResults empty, which shows zero rows and hides the
            // footer.
            if (!ListUtils2.isEmpty(dataList)) {
                searchResults.addAll(dataList);
            }
            notifyDataSetChanged();
            updateFooter(searchResults.size());
            ListView listView = getListView();
            if (listView != null) {
                // Only a non-empty result takes focus and selects the first row, so an empty
                // result leaves focus where it was.
                if (!ListUtils2.isEmpty(dataList)) {
                    listView.requestFocusFromTouch();
                    listView.setSelection(0);
                }
            }
        }


        @Override
        public int getCount() {
            return searchResults.size();
        }

        public SearchResultBean getResult(int position) {
            return searchResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener uses the holder position, not this id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SearchResultBean bean = getResult(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_result, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String coverUrl = bean.img;
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = StringUtils.concat(new Object[]{"res://", "", File.separator, String.valueOf(R.drawable.common_icon_default)});
            } else {
                coverUrl = ImageUrlUtil.buildSizedUrl("/100_100", coverUrl);
            }
            imageOptions.setUrl(coverUrl);
            holder.searchResultAlbumCover.setOptions(imageOptions);
            imageLoader.display(holder.searchResultAlbumCover);


            boolean isCurrentRadio = RadioUtils.isCurrentRadio(bean);
            PlayItem playItem = PlayerManager2.getInstance(getHostContext()).getCurrentPlayItem();

            // A row gets the playing background and hides its play icon when it is the current
            // radio, or when its id equals the current item's audio id; all other rows get the
            // normal selector and a visible play icon.
            if (!isCurrentRadio && (null == playItem || !(bean.id).equals(String.valueOf(playItem.getAudioId())))) {
                holder.item_content_layout.setBackgroundResource(R.drawable.selector_bg_item);
                holder.play_background.setVisibility(View.VISIBLE);
            } else {
                holder.item_content_layout.setBackgroundResource(R.drawable.selector_bg_item_playing);
                holder.play_background.setVisibility(View.INVISIBLE);
            }


            // Only type "1" rows get the two-part coloured title; every other type gets the plain
            // formatted title.
            if (bean.type.equals("1")) {
                holder.searchResultTitleTv.setText(buildTitleSpan(bean));
            } else {
                holder.searchResultTitleTv.setText(getPlainTitle(bean));
            }

            // Ranks are 1-based, so position 0 shows "1.".
            holder.searchResultPositionTv.setText((position + 1) + ".");

            if (pendingFocus && highlightPosition == position) {
                pendingFocus = false;
            }

            // A recycled view is updated with its new position, so the click listener maps it to
            // the row it now shows and not to the row it showed before.
            holder.position = position;
            return convertView;
        }
    }

    /**
     * Holds the item-layout views bound by ButterKnife; position is rewritten on every getView()
     * call.
     */
    static class ViewHolder {
        int position;
        @BindView(R.id.search_result_album_cover)
        UniversalView searchResultAlbumCover;
        @BindView(R.id.search_result_position_tv)
        TextView searchResultPositionTv;
        @BindView(R.id.search_result_title_tv)
        TextView searchResultTitleTv;
        @BindView(R.id.item_content_layout)
        RelativeLayout item_content_layout;
        @BindView(R.id.search_result_cover_layout)
        RelativeLayout search_result_layout;
        @BindView(R.id.play_background)
        ImageView play_background;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
