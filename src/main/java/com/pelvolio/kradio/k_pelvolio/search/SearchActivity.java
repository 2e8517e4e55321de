/*
 * Drives a search screen that moves among five view states: history with hot words, a suggestion
 * list, a result grid, an exception message and a loading view. switchState hides the old state's
 * views before it shows the new one. Typed text goes through the TextWatcher to the
 * SearchPresenter for suggestions. The search button, the editor action, tag and suggestion
 * clicks, retry clicks and network recovery all call performSearch, and the presenter answers
 * through SearchView callbacks such as showSuggestions and showResults. Player and general
 * listeners, registered in initFromBundle and removed in onDestroy, share searchResults, its
 * selected flags and resultAdapter so they can re-highlight the result matching the current play
 * item. Orientation sets the grid column count and the constraint layout at start and again on
 * every configuration change.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivity;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.callback.TextBinder;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.dialog.Dialogs;
import com.pelvolio.kradio.lib.dialog.DialogEvents;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkMonitor;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.report.ReportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchView so the SearchPresenter can push back suggestions, results, hot words,
 * search types and error states. Implements ExposeListener so the ExposeHelper attached to the
 * result list reports item exposure through onExposure.
 */
public class SearchActivity extends BaseSkinAppCompatActivity implements SearchView, ExposeHelper.ExposeListener {
    @BindView(R.id.et_search_word)
    EditText mEtSearchWord;
    @BindView(R.id.iv_search_word_delete)
    ImageView mIvSearchWordDelete;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.iv_search_back)
    ImageView mIvSearchBack;
    @BindView(R.id.tv_hot_search_words)
    TextView mTvHotSearchWords;
    @BindView(R.id.rv_hot_search_words)
    RecyclerView mRvHotSearchWords;
    @BindView(R.id.rv_search_history_tags)
    RecyclerView mRvSearchHistoryTags;
    /**
     * Bound as an ImageView despite its name; onViewClick treats its clicks as a request to open
     * the clear-history dialog.
     */
    @BindView(R.id.tv_clear_search_history)
    ImageView mTvClearSearchHistory;
    @BindView(R.id.cl_search_view)
    ConstraintLayout mClSearchView;
    /**
     * Inflated on the first showException call, so exceptionView and exceptionTextView stay null
     * until then.
     */
    @BindView(R.id.vs_search_exception)
    ViewStub mVsSearchException;
    @BindView(R.id.rv_associate_list)
    RecyclerView mRvAssociateList;
    @BindView(R.id.rv_search_results)
    RecyclerView mRvSearchResults;
    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    /**
     * Inflated on the first showNetworkErrorView call. switchState never toggles it; performSearch
     * and onBackClick hide it directly.
     */
    @BindView(R.id.vs_search_network_error)
    ViewStub mVsSearchNetworkError;
    @BindView(R.id.search_tv_history)
    TextView mTvSearchHistory;
    /**
     * Supplies the category passed with every search. showSearchTypes sets its state to 2 when no
     * types arrive, and two places read that state: the expand listener and the network listener
     * both reload the types.
     */
    @BindView(R.id.search_type_spinner)
    TypeSpinner mTsSearchType;
    /**
     * Shown only while searchState is STATE_EMPTY.
     */
    @BindView(R.id.view_loading)
    View mSearchLoadingView;
    /**
     * Its percent is rewritten on each layout pass by setGuidelinePercent, according to
     * orientation.
     */
    @BindView(R.id.top_guideline)
    Guideline mTopGuideLine;

    /**
     * 状态：历史记录；关联词；搜索结果
     */
    private static final int STATE_HISTORY = 0;
    private static final int STATE_ASSOCIATE = 1;
    private static final int STATE_RESULT = 2;
    /**
     * setStateVisible maps each of these values to one group of views. STATE_EXCEPTION uses the
     * inflated exception stub, and STATE_EMPTY shows the loading view rather than an empty
     * message.
     */
    private static final int STATE_EXCEPTION = 3;
    private static final int STATE_EMPTY = 4;

    /**
     * 各个状态分别对应的列表和相应控件
     */
    List<SearchProgramBeanResult> searchResults;
    /**
     * Created once in showResults and later re-read from mRvSearchResults by the player callbacks,
     * so it stays null until the first result set arrives.
     */
    SearchResultAdapter resultAdapter;
    SearchResultAdapter cachedResultAdapter;
    /**
     * Created in initResultLayout. showResults calls setSpanCount on it without a null check, so
     * initResultLayout must run before any results are delivered.
     */
    GridLayoutManager gridLayoutManager;
    private View exceptionView;
    private TextView exceptionTextView;
    private View networkErrorView;
    /**
     * Starts at STATE_HISTORY because initFromBundle shows the history views directly through
     * setHistoryVisible(true), not through switchState.
     */
    private int searchState = STATE_HISTORY;
    //避免文字改变时，触发搜索的动作
    private boolean suppressTextWatch = false;
    //搜索结果页面在切换回搜索页时不要对选中项进行内置重置
    private boolean skipHighlightReset = false;

    private List<String> hotSearchWords = new ArrayList<>();
    /**
     * Set to 2 in landscape and 1 in portrait wherever the orientation is read.
     */
    private int columnCount = 2; // default number of columns

    /**
     * Kept in fields so onDestroy can remove the same instances that initFromBundle registered.
     */
    private BasePlayStateListener playStateListener;
    private IGeneralListener generalListener;
    /**
     * Filled in onCreate from a flavor implementation. updateLayoutForScreen null-checks it before
     * each use.
     */
    LayoutBinder multiWindowHelper;

    /**
     * Every later cast of presenter to SearchPresenter relies on setupStatusBar returning a
     * SearchPresenter bound to this view.
     */
    @Override
    protected IPresenter createPresenter() {
        return setupStatusBar();
    }


    /**
     * Left empty; all view setup happens in initFromBundle.
     */
    @Override
    public void initViews() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public String getPageId() {
        // Same page id that reportHistoryPage sets when the history views are shown.
        return "152000";
    }


    /**
     * Wires input, network and player listeners, then the four list layouts, then the initial
     * state and layout. gridLayoutManager is built with the columnCount computed at the top of
     * this method.
     */
    @Override
    public void initFromBundle(Bundle bundle) {
        // Any orientation other than landscape or portrait leaves columnCount at its default of 2.
        int orientation = ResUtil.getOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columnCount = 2;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            columnCount = 1;
        }

        /**
         * 搜索的输入框的监听
         */
        mEtSearchWord.addTextChangedListener(textWatcher);
        mEtSearchWord.setOnEditorActionListener(editorActionListener);

        // Disabling long click and selection, and returning false from onCreateActionMode,
        // together keep the copy and paste action mode from opening on the search box.
        mEtSearchWord.setLongClickable(false);
        mEtSearchWord.setTextIsSelectable(false);
        mEtSearchWord.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        /**
         * 网络的监听
         */
        NetworkMonitor.getInstance(this).registerNetworkStatusListener(spinnerStateListener);

        /**
         * 播放器监听
         */
        initPlayerListeners();
        // initPlayerListeners must run first, or null listeners would be registered here.
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        PlayerManager.getInstance().addGeneralListener(generalListener);

        // 初始化布局和数据
        initHistoryTagsLayout();
        // History tags are read from SearchHistoryManager synchronously. Hot words arrive later
        // through showHotWords.
        refreshHistoryTags();
        // Each list gets its layout manager before any data request, so adapters attached later in
        // the show callbacks have a layout to use.
        initHotWordsLayout();
        // spinnerStateListener also calls this again while hotWordsEmpty is true.
        requestDefaultData();
        initAssociateLayout();
        initResultLayout();

        // 初始化分类下拉监听
        initSoftInputListener();

        // 初始化视图状态
        setHistoryVisible(true);

        // Uses the same updateLayoutForScreen path as onConfigurationChanged, so the start-up and
        // rotated layouts match.
        applyInitialLayout();

        // The flavor loader can return null; in that case the search box is simply not bound to a
        // TextBinder.
        TextBinder textBinder = (TextBinder) FlavorImplLoader.newImpl("KRadioSearchImpl");
        if (textBinder != null) {
            textBinder.bindEditText(mEtSearchWord);
        }

        //分类数据加载
        ((SearchPresenter) presenter).loadSearchTypes();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multiWindowHelper = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    /**
     * Builds the presenter with this activity as its view; it is called only from createPresenter.
     */
    protected SearchPresenter setupStatusBar() {
        return new SearchPresenter(this);
    }

    /**
     * Builds the two listeners that keep the result highlight in step with playback. They only
     * read and update searchResults and resultAdapter when results exist.
     */
    private void initPlayerListeners() {
        playStateListener = new BasePlayStateListener() {
            @Override
            public void onPlayerPreparing(PlayItem playItem) {
                super.onPlayerPreparing(playItem);
                Log.d("mPlayerStateListener", "onPlayerPreparing");
                PlayerHelper.logPlayItem("mPlayerStateListener", playItem);
            }

            @Override
            public void onPlayerEnd(PlayItem playItem) {
                super.onPlayerEnd(playItem);
                Logging.d("mPlayerStateListener", "onPlayerEnd");
                Log.d("mPlayerStateListener", "playItem getTitle = " + playItem.getTitle());
                hasResultAdapter();
            }

            @Override
            public void onPlayerPlaying(PlayItem playItem) {
                Log.d("mPlayerStateListener", "onPlayerPlaying");
                Log.d("mPlayerStateListener", "playItem getTitle = " + playItem.getTitle());
                super.onPlayerPlaying(playItem);
                hasResultAdapter();
                // Only in the result state: the adapter is redrawn so its playing marker follows
                // the new item. The highlight type resets to 0 unless skipHighlightReset is set,
                // and the flag is cleared after one use either way.
                if (searchState == STATE_RESULT) {
                    resultAdapter = (SearchResultAdapter) mRvSearchResults.getAdapter();
                    if (resultAdapter != null) {
                        if (!skipHighlightReset) {
                            resultAdapter.setHighlightType(0);
                        }
                        resultAdapter.notifyDataSetChanged();
                    }
                    skipHighlightReset = false;
                }
            }

            @Override
            public void onPlayerPaused(PlayItem playItem) {
                Log.d("mPlayerStateListener", "onPlayerPaused");
                super.onPlayerPaused(playItem);
                hasResultAdapter();
                super.onPlayerPaused(playItem);
                if (searchState == STATE_RESULT) {
                    resultAdapter = (SearchResultAdapter) mRvSearchResults.getAdapter();
                    if (resultAdapter != null) {
                        // Passes the current play item's radio id so the adapter can mark the
                        // paused station.
                        resultAdapter.setCurrentRadioId(PlayerManager.getInstance().getCurPlayItem().getRadioId());
                    }
                }
            }


            @Override
            public void onPlayerFailed(PlayItem playItem, int playMode, int errorCode) {
                super.onPlayerFailed(playItem, playMode, errorCode);
                Log.d("mPlayerStateListener", "onPlayerFailed");
                Log.d("mPlayerStateListener", "playItem getTitle = " + playItem.getTitle());
                // Re-highlights from the player's current item, which is read fresh and not taken
                // from the failed item passed in.
                highlightPlayingItem(PlayerManager.getInstance().getCurPlayItem());

            }

            // Besides answering, this refreshes the resultAdapter field from the RecyclerView. It
            // returns true only in the result state when an adapter is attached.
            private boolean hasResultAdapter() {
                if (searchState == STATE_RESULT) {
                    resultAdapter = (SearchResultAdapter) mRvSearchResults.getAdapter();
                    if (resultAdapter != null) {
                        return true;
                    }
                }
                return false;
            }
        };
        generalListener = new IGeneralListener() {
            @Override
            public void getPlayListError(int errorCode) {
                // Any error code except 10002 re-highlights the current play item.
                if (errorCode != 10002) {
                    highlightPlayingItem(PlayerManager.getInstance().getCurPlayItem());
                }
            }

            @Override
            public void playUrlError(int errorCode) {
                // When the network check fails, the highlight is left as it is.
                if (!NetworkUtil.isNetworkAvailableShowToast(SearchActivity.this, false)) {
                    return;
                }
                highlightPlayingItem(PlayerManager.getInstance().getCurPlayItem());
            }
        };
    }

    /**
     * Two passes. The first selects results whose id equals the current audio id. Only when
     * nothing matched does the second compare the radio id, parsed as a long. Rows already
     * selected are skipped. Example: result ids [5, 9], audio id 7, radio id "9": the first pass
     * finds nothing and the second selects index 1. Before any results exist, searchResults is
     * null and the method returns at once.
     */
    private void highlightPlayingItem(PlayItem curPlayItem) {
        if (searchResults == null) {
            return;
        }
        boolean isHighlight = false;
        for (int i = 0; i < searchResults.size(); i++) {
            SearchProgramBeanResult result = searchResults.get(i);
            if (curPlayItem.getAudioId() == result.getId() && !result.selected) {
                Log.d("mPlayerStateListener", " item id = " + result.getId() + " item type = " + result.getType());
                selectResult(i);
                isHighlight = true;
            }
        }
        if (!isHighlight) {
            for (int i = 0; i < searchResults.size(); i++) {
                SearchProgramBeanResult result = searchResults.get(i);
                if (Long.parseLong(curPlayItem.getRadioId()) == result.getId() && !result.selected) {
                    Log.d("mPlayerStateListener", " item id = " + result.getId() + " item type = " + result.getType());
                    selectResult(i);
                }
            }
        }

    }

    /**
     * Reopens the type dropdown only when onPause collapsed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumeExpand) {
            resumeExpand = false;
            mTsSearchType.expand();
        }
    }

    /**
     * Text size and the constraint layout are re-read from resources, because dimension values can
     * differ by configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mEtSearchWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimenPixelSize(R.dimen.search_text_size));
        if (ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            columnCount = 2;
            updateLayoutForScreen(true);
        } else {
            columnCount = 1;
            updateLayoutForScreen(false);
        }
        // Only after a first result set exists. Detaching the adapter and layout manager, clearing
        // the recycled pool and then reattaching makes every row get recreated under the new span
        // count, instead of reusing holders laid out for the old one.
        if (gridLayoutManager != null && resultAdapter != null) {
            gridLayoutManager.setSpanCount(columnCount);
            if (mRvSearchResults != null) {
                RecyclerView.Adapter adapter = mRvSearchResults.getAdapter();
                RecyclerView.LayoutManager lm = mRvSearchResults.getLayoutManager();
                mRvSearchResults.setAdapter(null);
                mRvSearchResults.setLayoutManager(null);
                mRvSearchResults.getRecycledViewPool().clear();
                mRvSearchResults.setLayoutManager(lm);
                mRvSearchResults.setAdapter(adapter);
            }
        }
        // The dropdown is told the new orientation after layout changes.
        mTsSearchType.showAccordingToScreen(ResUtil.getOrientation());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkMonitor.getInstance(this).unregisterNetworkStatusListener(spinnerStateListener);
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
        PlayerManager.getInstance().removeGeneralListener(generalListener);
    }


    /**
     * 点击事件处理
     *
     * @param view 视图
     */
    @OnClick({R.id.iv_search_back, R.id.tv_search, R.id.iv_search_word_delete, R.id.tv_clear_search_history})
    public void onViewClick(View view) {
        // The search button sends source "1", the same as the keyboard action and the retry paths.
        int id = view.getId();
        if (id == R.id.tv_search) {
            performSearch("1", mEtSearchWord.getText().toString());
        } else if (id == R.id.iv_search_word_delete) {
            mEtSearchWord.setText("");
        } else if (id == R.id.iv_search_back) {
            onBackClick();
        } else if (id == R.id.tv_clear_search_history) {
            // isFastClick drops quick repeat taps, so the dialog is not opened twice.
            if (!ClickUtils.isFastClick(id)) {
                showClearHistoryDialog();
            }
        }
    }

    /*
     * 展示联想词
     */
    @Override
    public void showSuggestions(List<AssociateWord> suggestions) {
        // The adapter and its click listener are created once and reused; later calls only replace
        // the data.
        AssociateAdapter adapter = (AssociateAdapter) mRvAssociateList.getAdapter();
        if (adapter == null) {
            adapter = new AssociateAdapter();
            adapter.setOnItemClickListener((view, position, item, viewType) -> {
                String word = item.getText();
                // Set before setText so the afterTextChanged that setText triggers skips one
                // suggestion request for the chosen word.
                suppressTextWatch = true;
                if (!TextUtils.isEmpty(word)) {
                    mEtSearchWord.setText(word);
                    // Places the cursor at the trimmed length. Example: "abc " gives position 3,
                    // before the trailing space.
                    mEtSearchWord.setSelection(mEtSearchWord.getText().toString().trim().length());
                }
                // Runs even for an empty word; performSearch then only shows the toast asking for
                // a keyword.
                performSearch("3", word);
            });
            mRvAssociateList.setAdapter(adapter);
        }
        adapter.setDataList(suggestions);
        switchState(STATE_ASSOCIATE);
    }

    @Override
    public void showResults(List<SearchProgramBean> results) {
        // Rebuilt on each result set. Each bean is wrapped so it can carry a selected flag, which
        // starts false.
        this.searchResults = new ArrayList<>();
        for (SearchProgramBean searchProgramBean : results) {
            SearchProgramBeanResult searchProgramBeanTmp = new SearchProgramBeanResult(searchProgramBean);
            this.searchResults.add(searchProgramBeanTmp);
        }
        int orientation = ResUtil.getOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columnCount = 2;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            columnCount = 1;
        }
        // Span count is refreshed here too, because the orientation may have changed since the
        // last layout pass.
        gridLayoutManager.setSpanCount(columnCount);
        mRvSearchResults.setLayoutManager(gridLayoutManager);
        resultAdapter = (SearchResultAdapter) mRvSearchResults.getAdapter();
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter();
            cachedResultAdapter = resultAdapter;
            resultAdapter.setOnItemClickListener((viewHolder, viewType, item, position) -> {
                // Reads the searchResults field at click time, so it always indexes the latest
                // list, not the one from when the listener was made.
                if (searchResults.get(position).selected) {
                    return;
                }
                // Offline taps show a toast and leave both selection and playback unchanged.
                if (!NetworkUtil.isNetworkAvailableShowToast(this, true)) {
                    return;
                }
                // Selection, broadcast registration and playback start run in this order. Reports
                // are then sent with the same item and position.
                selectResult(position);
                playResultItem(item);
                PlayerManagerHelper.getInstance().startPlay(String.valueOf(item.getId()), item.getType());

                ((SearchPresenter) presenter).reportProgramClick(item, position);
                ((SearchPresenter) presenter).reportProgramShow(item, position);
            });
        }
        mRvSearchResults.setAdapter(resultAdapter);
        resultAdapter.setDataList(this.searchResults);

        // Each result set gets a fresh ExposeHelper on the same RecyclerView.
        ExposeHelper exposeHelper = new ExposeHelper();
        exposeHelper.setup(mRvSearchResults, this);
        switchState(STATE_RESULT);
        // Clears any suppression left over from the click that started this search.
        suppressTextWatch = false;
        // Highlights whatever is already playing, if it appears in the new results.
        highlightPlayingItem(PlayerManager.getInstance().getCurPlayItem());
    }

    private void playResultItem(SearchProgramBeanResult searchProgramBean) {
        // Only type 11 registers a broadcast before playback. Its name is the album name, with the
        // frequency appended after a space when one is present. Example: album "X" with frequency
        // "101.1" gives "X 101.1".
        if (11 == searchProgramBean.getType()) {
            // 地方台直播
            BroadcastRadioSimpleData data = new BroadcastRadioSimpleData();
            data.setBroadcastId(searchProgramBean.getId());
            data.setImg(searchProgramBean.getImg());
            data.setName(StringUtils.isEmpty(searchProgramBean.getFreq())
                    ? searchProgramBean.getAlbumName() : searchProgramBean.getAlbumName() + " " + searchProgramBean.getFreq());
            PlayerManagerHelper.getInstance().addBroadcast(data);
        }
    }

    /**
     * Clears every selected flag and notifies each row that was selected, so its old highlight
     * redraws. It then re-attaches the adapter with the current list, moves to the result state
     * and finally marks and notifies the chosen row.
     */
    private void selectResult(int position) {
        if (position >= 0 && position < searchResults.size()) {
            for (int i = 0; i < searchResults.size(); i++) {
                SearchProgramBeanResult result = searchResults.get(i);
                if (result.selected) {
                    resultAdapter.notifyItemChanged(i);
                }
                result.selected = false;
            }
        }
        mRvSearchResults.setAdapter(resultAdapter);
        resultAdapter.setDataList(this.searchResults);
        switchState(STATE_RESULT);
        suppressTextWatch = false;

        searchResults.get(position).selected = true;
        resultAdapter.notifyItemChanged(position);
    }

    /**
     * 显示无网络提示
     */
    @Override
    public void showNoNetwork() {
        // false means no retry click on the message.
        showException(false, ResUtil.getString(R.string.no_net_work_str));
    }


    /**
     * 显示无搜索结果提示
     */
    @Override
    public void showNoResult() {
        showException(false, ResUtil.getString(R.string.search_no_result));
    }


    /**
     * 出现错误
     *
     * @param error 错误
     */
    @Override
    public void showRequestError(int error) {
        // Code 604 selects home_network_timerout; every other code selects home_network_failed.
        // Both messages get a retry click.
        if (error == 604) {
            showException(true, ResUtil.getString(R.string.home_network_timerout));
        } else {
            showException(true, ResUtil.getString(R.string.home_network_failed));
        }

    }

    /**
     * 初始化热搜词
     *
     * @param history 热搜词
     */
    @Override
    public void showHotWords(List<String> history) {
        // Only a null list sets hotWordsEmpty, which makes spinnerStateListener request the data
        // again once the network status changes to 0. An empty but non-null list does not set it.
        if (history == null) {
            hotWordsEmpty = true;
        }
        hotSearchWords = history;
        // The label is forced visible only while history is the active state, so incoming hot
        // words do not show up over suggestions or results.
        if (searchState == STATE_HISTORY) {
            ViewUtils.setVisibilityIfChanged(mTvHotSearchWords, View.VISIBLE);
        }
        SearchHistoryAdapter adapter = (SearchHistoryAdapter) mRvHotSearchWords.getAdapter();

        if (adapter == null) {
            adapter = new SearchHistoryAdapter();
            adapter.setOnItemClickListener((view, position, item, viewType) -> {
                // Hot word taps follow the same suppress, set text, then search sequence as
                // suggestion taps, with source "2".
                suppressTextWatch = true;
                if (!TextUtils.isEmpty(item) && mEtSearchWord != null) {
                    mEtSearchWord.setText(item);
                    mEtSearchWord.setSelection(mEtSearchWord.getText().toString().trim().length());
                }
                performSearch("2", item);

            });
            mRvHotSearchWords.setAdapter(adapter);
        }
        adapter.setDataList(history);
    }

    /**
     * 显示搜索分类
     *
     * @param types 分类
     */
    @Override
    public void showSearchTypes(List<SearchType> types) {
        // Data is passed through even when null. State 2 then marks the load as failed, so a later
        // expand or network change can retry it.
        mTsSearchType.setData(types);
        if (types == null) {
            mTsSearchType.setState(2);
            return;
        }
    }

    @Override
    public void showMessage(String msg) {
        mTsSearchType.showNetworkError(msg);
    }

    @Override
    public void showNetworkErrorView(String msg, boolean showRetryButton) {
        // Each call either sets or clears the retry listener on the icon, so a listener from an
        // earlier call cannot outlive its message.
        suppressTextWatch = false;
        if (networkErrorView == null) {
            networkErrorView = mVsSearchNetworkError.inflate();
        }
        ViewUtils.setVisibilityIfChanged(networkErrorView, View.VISIBLE);

        TextView tvMessage = (TextView) networkErrorView.findViewById(R.id.tv_network_nosign);
        tvMessage.setText(msg);

        ImageView ivIcon = (ImageView) networkErrorView.findViewById(R.id.network_nosigin);
        if (showRetryButton) {
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The error view is hidden before the retry, because switchState only controls
                    // exceptionView and would leave this one showing.
                    ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);
                    performSearch("1", mEtSearchWord.getText().toString());
                }
            });
        } else {
            ivIcon.setOnClickListener(null);
        }
        switchState(STATE_EXCEPTION);
    }

    @Override
    public void showEmpty() {
        switchState(STATE_EMPTY);

    }

    /**
     * 显示异常
     *
     * @param isShowRetryView     是否显示重试视图
     * @param networkErrorMessage 网络错误消息
     */
    public void showException(final boolean isShowRetryView, String networkErrorMessage) {
        // Resets suppression so a pending flag from the failed search does not swallow the next
        // typed character. The stub is inflated once, and later calls only change the text and the
        // retry listener.
        suppressTextWatch = false;
        if (exceptionView == null) {
            exceptionView = mVsSearchException.inflate();
            exceptionTextView = (TextView) exceptionView.findViewById(R.id.tv_search_exception_string);
        }
        exceptionTextView.setText(networkErrorMessage);
        if (isShowRetryView) {
            exceptionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performSearch("1", mEtSearchWord.getText().toString());
                }
            });
        } else {
            exceptionTextView.setOnClickListener(null);
        }
        switchState(STATE_EXCEPTION);
    }

    /**
     * 初始化热搜
     */
    private void requestDefaultData() {
        ((SearchPresenter) presenter).loadSearchHistory();
    }

    /**
     * 初始化搜索历史布局
     */
    private void initHistoryTagsLayout() {
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this);
        mRvSearchHistoryTags.setLayoutManager(flexLayoutManager);
        mRvSearchHistoryTags.addItemDecoration(new MarginItemDecoration(0, ResUtil.getDimenPixelSize(R.dimen.x37), 0, ResUtil.getDimenPixelSize(R.dimen.y30)));
    }

    /**
     * 初始化热搜词布局
     */
    private void initHotWordsLayout() {
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this);
        mRvHotSearchWords.setLayoutManager(flexLayoutManager);
        mRvHotSearchWords.addItemDecoration(new MarginItemDecoration(0, ResUtil.getDimenPixelSize(R.dimen.x37), 0, ResUtil.getDimenPixelSize(R.dimen.y30)));
    }

    /**
     * 初始化联想词布局
     */
    private void initAssociateLayout() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        mRvAssociateList.setLayoutManager(layoutManager);
        mRvAssociateList.addItemDecoration(new MarginItemDecoration(0, ResUtil.getDimenPixelSize(R.dimen.x60), 0, ResUtil.getDimenPixelSize(R.dimen.y39)));
    }

    /**
     * 初始化结果布局
     */
    private void initResultLayout() {
        gridLayoutManager = new GridLayoutManager(this, columnCount, RecyclerView.VERTICAL, false);
        mRvSearchResults.setLayoutManager(gridLayoutManager);
        mRvSearchResults.addItemDecoration(new GridSpacingItemDecoration(ResUtil.getDimenPixelSize(R.dimen.x25), ResUtil.getDimenPixelSize(R.dimen.y21)));
    }


    /**
     * 初始化分类下拉的展开监听和软输入法模式
     */
    private void initSoftInputListener() {
        // A reload on expand happens only in state 2, the state showSearchTypes sets when types
        // are null.
        mTsSearchType.setOnExpandListener(() -> {
            // 分类下拉展开时，若分类加载失败则重新加载
            if (mTsSearchType.getState() == 2) {
                ((SearchPresenter) presenter).loadSearchTypes();
            }
        });
        // ADJUST_NOTHING keeps the layout from resizing or panning when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * 执行搜索
     *
     * @param source  搜索来源
     * @param keyword 搜索关键词
     */
    private void performSearch(String source, String keyword) {
        // Pending requests are cancelled before the keyword is checked, so even an empty or blank
        // keyword cancels them. Blank input only shows a toast. The keyword is trimmed before it is
        // sent.
        if (presenter == null) {
            return;
        }
        ((SearchPresenter) presenter).clearSearchCache();

        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            ToastUtil.showTextRes(SearchActivity.this, R.string.toast_plz_input_keyword);
            return;
        }

        // The source tags where the search came from: "1" for the button, the keyboard action and
        // retries; "2" for history or hot word tags; "3" for suggestions. It is passed unchanged
        // to searchPrograms with the category from the dropdown.
        String word = keyword.trim();
        // A visible network error view is hidden before a new request is made.
        if (networkErrorView != null) {
            ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);

        }

        ((SearchPresenter) presenter).searchPrograms(mTsSearchType.getType(), source, word);
    }

    /**
     * 切换状态：历史记录；关联词；搜索结果
     */
    private void switchState(int state) {
        // An early return for the current state means a repeated call does not re-run visibility
        // or page reporting. For example, a second showException only updates the message text.
        if (searchState == state) {
            return;
        }
        setStateVisible(searchState, false);
        searchState = state;
        setStateVisible(searchState, true);

    }

    /**
     * 设置状态可见性
     *
     * @param state 状态
     * @param show  显示状态
     */
    private void setStateVisible(int state, boolean show) {
        switch (state) {
            case STATE_HISTORY: {
                setHistoryVisible(show);
                break;
            }
            case STATE_ASSOCIATE: {
                setAssociateVisible(show);
                break;
            }
            case STATE_RESULT: {
                setResultVisible(show);
                break;
            }
            case STATE_EXCEPTION: {
                setExceptionVisible(show);
                break;
            }
            // STATE_EMPTY shows the loading view.
            case STATE_EMPTY: {
                setLoadingVisible(show);
                break;
            }
            default:
                break;
        }
    }


    /**
     * 设置历史记录可见性
     *
     * @param show 显示
     */
    private void setHistoryVisible(boolean show) {
        // Hot words follow show. The history title, clear button and tags appear only when show is
        // true and SearchHistoryManager holds at least one entry, so clearing history hides the
        // whole history block.
        setHotWordsVisible(show);
        if (CollectionUtils.isEmpty(SearchHistoryManager.getInstance().getHistory()) || !show) {
            ViewUtils.setVisibilityIfChanged(mTvClearSearchHistory, View.GONE);
            ViewUtils.setVisibilityIfChanged(mTvSearchHistory, View.GONE);
            ViewUtils.setVisibilityIfChanged(mRvSearchHistoryTags, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mTvClearSearchHistory, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(mTvSearchHistory, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(mRvSearchHistoryTags, View.VISIBLE);
        }
        reportHistoryPage(show);
    }

    /**
     * 设置热搜可见性
     *
     * @param show 显示
     */
    private void setHotWordsVisible(boolean show) {
        if (show) {
            ViewUtils.setVisibilityIfChanged(mTvHotSearchWords, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(mRvHotSearchWords, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(mTvHotSearchWords, View.GONE);
            ViewUtils.setVisibilityIfChanged(mRvHotSearchWords, View.GONE);
        }
    }

    /**
     * 设置联想词可见性
     *
     * @param show 显示
     */
    private void setAssociateVisible(boolean show) {
        ViewUtils.setVisibilityIfChanged(mRvAssociateList, show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置结果可见性
     *
     * @param show 显示
     */
    private void setResultVisible(boolean show) {
        ViewUtils.setVisibilityIfChanged(mRvSearchResults, show ? View.VISIBLE : View.GONE);
        reportResultPage(show);
    }


    /**
     * 设置异常可见性
     *
     * @param show 显示
     */
    private void setExceptionVisible(boolean show) {
        // Before the first showException, exceptionView is still null here.
        ViewUtils.setVisibilityIfChanged(exceptionView, show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置加载可见性
     *
     * @param show 显示
     */
    private void setLoadingVisible(boolean show) {
        ViewUtils.setVisibilityIfChanged(mSearchLoadingView, show ? View.VISIBLE : View.GONE);
    }


    /**
     * 报告历史记录页面
     */
    private void reportHistoryPage(boolean show) {
        // Only showing reports a page; hiding sets nothing.
        if (show) {
            ReportHelper.getInstance().setPage("152000");
        }
    }

    /**
     * 报告结果页
     */
    private void reportResultPage(boolean show) {
        if (show) {
            ReportHelper.getInstance().setPage("153000");
        }

    }


    /**
     * 搜索的输入框的回车事件
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any action id triggers a search. The keyboard is hidden only for non-empty text, so
            // blank input keeps it open while the toast appears. Returning true consumes the
            // action.
            String word = v.getText().toString();
            if (!TextUtils.isEmpty(word)) {
                hideKeyboard();
            }
            performSearch("1", word);
            return true;
        }
    };

    /**
     * 输入框的文字改变事件的监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The delete icon shows only while the box has text.
            if (s.length() == 0) {
                ViewUtils.setVisibilityIfChanged(mIvSearchWordDelete, View.GONE);
            } else {
                ViewUtils.setVisibilityIfChanged(mIvSearchWordDelete, View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text clears the presenter cache and returns to history. History tags are
            // refreshed first when leaving exception, result or empty states, because a search may
            // have added entries. Non-empty text requests suggestions unless suppressTextWatch is
            // set. Example: tapping a history tag sets the flag, setText fires this once, the flag
            // is cleared and no suggestion request is sent.
            String word = s.toString();
            if (word.length() == 0) {
                ((SearchPresenter) presenter).clearSearchCache();
                if (searchState == STATE_EXCEPTION || searchState == STATE_RESULT || searchState == STATE_EMPTY) {
                    refreshHistoryTags();
                }
                switchState(STATE_HISTORY);
            } else {
                if (suppressTextWatch) {
                    suppressTextWatch = false;
                    return;
                }
                if (presenter != null) {
                    ((SearchPresenter) presenter).loadAssociateWords(word);
                }
            }
        }
    };


    /**
     * 热搜词为空时，网络恢复后重新请求
     */
    private volatile boolean hotWordsEmpty;
    //记录之前是否展开了分类下拉
    private boolean resumeExpand = false;

    /**
     * 网络恢复时重新搜索并重新加载失败的数据
     */
    private NetworkMonitor.NetworkStatusListener spinnerStateListener = new NetworkMonitor.NetworkStatusListener() {
        @Override
        public void onNetworkStatusChanged(int oldStatus, int newStatus) {
            // Status 0 triggers a retry of the last keyword while in the exception state, a reload
            // of the types while the dropdown is in state 2, and a reload of the hot words while
            // they are marked empty.
            if (newStatus == 0) {
                if (searchState == STATE_EXCEPTION) {
                    performSearch("1", mEtSearchWord.getText().toString());
                }
                if (mTsSearchType.getState() == 2) {
                    ((SearchPresenter) presenter).loadSearchTypes();
                }
                if (hotWordsEmpty) {
                    requestDefaultData();
                }
            }
        }
    };

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        imm.hideSoftInputFromWindow(mEtSearchWord.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 返回按键
     */
    private Boolean onBackClick() {
        // In the history or exception state, back closes the screen. In any other state it clears
        // the box, and the TextWatcher then returns to history. Both paths return true.
        if (searchState == STATE_HISTORY || searchState == STATE_EXCEPTION) {
            if (networkErrorView != null) {
                ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);
            }
            finish();
            return true;
        }
        mEtSearchWord.setText("");
        return true;
    }

    /**
     * 刷新历史记录
     */
    private void refreshHistoryTags() {
        // Like the other lists, the adapter is created once and reused. The data is read fresh
        // from SearchHistoryManager on each call.
        SearchHistoryAdapter adapter = (SearchHistoryAdapter) mRvSearchHistoryTags.getAdapter();
        if (adapter == null) {
            adapter = new SearchHistoryAdapter();
            adapter.setOnItemClickListener((view, position, item, viewType) -> {
                suppressTextWatch = true;
                if (!TextUtils.isEmpty(item) && mEtSearchWord != null) {
                    mEtSearchWord.setText(item);
                    mEtSearchWord.setSelection(mEtSearchWord.getText().toString().trim().length());
                }
                performSearch("2", item);
            });
            mRvSearchHistoryTags.setAdapter(adapter);
        }

        List<String> history = SearchHistoryManager.getInstance().getHistory();
        adapter.setDataList(history);
    }

    /**
     * 显示清除历史对话框
     */
    private void showClearHistoryDialog() {
        // While the type dropdown is expanded, no dialog opens.
        boolean expanded = mTsSearchType.isExpanded();
        Log.i("SearchFragment", "expanded:" + expanded);
        if (expanded) {
            return;
        }
        Dialogs.Builder builder = new Dialogs.Builder()
                .setType(0)
                .setGravity(Gravity.CENTER)
                .setMessage(ResUtil.getString(R.string.are_you_sure_to_clear_your_search_history))
                .setDefineListener((DialogEvents.OnDefineListener<DialogFragment>) dialogFragment -> {
                    // After clearing, the tags are refreshed and setHistoryVisible(true) is
                    // re-run, so the now-empty history block is hidden.
                    SearchHistoryManager.getInstance().clearHistory();
                    refreshHistoryTags();
                    setHistoryVisible(true);
                    dialogFragment.dismiss();
                });
        builder.create().show(getSupportFragmentManager(), "clear_search");
    }


    /**
     * Re-applies sizes and margins from dimension resources, then changes the constraints. In
     * landscape, the history, tag, suggestion and hot-word views are left-aligned to the search
     * box. In portrait they align to the back button, with the tags aligned to the history title.
     */
    private void updateLayoutForScreen(boolean isLandscape) {
        EditText editText = mEtSearchWord;
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimenPixelSize(R.dimen.search_text_size));
        mTsSearchType.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimenPixelSize(R.dimen.search_text_size));
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mTsSearchType.getLayoutParams();

        boolean inMultiWindow = MultiWindowUtils.isInMultiWindowMode();
        if (inMultiWindow && multiWindowHelper != null) {
            // The flavor helper can adjust the dropdown and search box only in multi-window mode.
            multiWindowHelper.bindD(mTsSearchType, editText);
        }
        mTsSearchType.setLayoutParams(params1);
        mEtSearchWord.setHint(ResUtil.getString(R.string.search_hint));

        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mClSearchView.getLayoutParams();
        params2.setMarginStart(ResUtil.getDimenPixelSize(R.dimen.search_edit_left_margin));
        params2.width = ResUtil.getDimenPixelSize(R.dimen.search_edit_width);
        params2.height = ResUtil.getDimenPixelSize(R.dimen.search_edit_height);
        // The search box parameters are handed to the flavor helper only in landscape multi-window
        // mode.
        if (isLandscape && inMultiWindow && multiWindowHelper != null) {
            multiWindowHelper.applyLayout(params2);
        }
        mClSearchView.setLayoutParams(params2);

        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) mTvSearch.getLayoutParams();
        params3.setMarginStart(ResUtil.getDimenPixelSize(R.dimen.search_btn_left_margin));
        params3.width = ResUtil.getDimenPixelSize(R.dimen.search_btn_width);
        params3.height = ResUtil.getDimenPixelSize(R.dimen.search_btn_height);
        mTvSearch.setLayoutParams(params3);

        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) mIvSearchBack.getLayoutParams();
        params4.setMarginStart(ResUtil.getDimenPixelSize(R.dimen.back_left_margin));

        if (!isLandscape) {
            ConstraintLayout.LayoutParams params5 = (ConstraintLayout.LayoutParams) mTvSearchHistory.getLayoutParams();
            params5.setMarginStart(ResUtil.getDimenPixelSize(R.dimen.m24));

            ConstraintLayout.LayoutParams params6 = (ConstraintLayout.LayoutParams) mRvAssociateList.getLayoutParams();
            params6.setMarginStart(ResUtil.getDimenPixelSize(R.dimen.m24));

            ConstraintLayout.LayoutParams params7 = (ConstraintLayout.LayoutParams) mTvHotSearchWords.getLayoutParams();
            params7.setMarginStart(ResUtil.getDimenPixelSize(R.dimen.m24));
        } else {
            ConstraintLayout.LayoutParams params5 = (ConstraintLayout.LayoutParams) mTvSearchHistory.getLayoutParams();
            // Landscape uses a 1-pixel start margin, because these views are aligned to the search
            // box edge instead of the back button.
            params5.setMarginStart(1);

            ConstraintLayout.LayoutParams params6 = (ConstraintLayout.LayoutParams) mRvAssociateList.getLayoutParams();
            params6.setMarginStart(1);

            ConstraintLayout.LayoutParams params7 = (ConstraintLayout.LayoutParams) mTvHotSearchWords.getLayoutParams();
            params7.setMarginStart(1);
        }
        ConstraintSet set = new ConstraintSet();
        // Cloning the current constraints keeps everything else as it is, so only the guideline
        // and the left-edge connections below change. Side 1 is ConstraintSet.LEFT.
        set.clone(mRootLayout);
        if (isLandscape) {
            setGuidelinePercent(set, mTopGuideLine, isLandscape);
            set.connect(mTvSearchHistory.getId(), 1, mClSearchView.getId(), 1);
            set.connect(mRvSearchHistoryTags.getId(), 1, mClSearchView.getId(), 1);
            set.connect(mRvAssociateList.getId(), 1, mClSearchView.getId(), 1);
            set.connect(mTvHotSearchWords.getId(), 1, mClSearchView.getId(), 1);
        } else {
            setGuidelinePercent(set, mTopGuideLine, isLandscape);
            set.connect(mTvSearchHistory.getId(), 1, mIvSearchBack.getId(), 1);
            set.connect(mRvSearchHistoryTags.getId(), 1, mTvSearchHistory.getId(), 1);
            set.connect(mRvAssociateList.getId(), 1, mIvSearchBack.getId(), 1);
            set.connect(mTvHotSearchWords.getId(), 1, mIvSearchBack.getId(), 1);
        }
        set.applyTo(mRootLayout);
    }

    public void setGuidelinePercent(ConstraintSet constraintSet, Guideline guideline, boolean isLandscape) {
        if (isLandscape) {
            // The guideline sits at 20% of the parent in landscape and 13.3% in portrait.
            constraintSet.setGuidelinePercent(guideline.getId(), .20f);
        } else {
            constraintSet.setGuidelinePercent(guideline.getId(), .133f);
        }
    }

    private void applyInitialLayout() {
        int orientation = ResUtil.getOrientation();
        // Any orientation other than portrait or landscape leaves the XML layout unchanged.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateLayoutForScreen(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateLayoutForScreen(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapses the open dropdown and remembers it, so onResume can expand it again.
        if (mTsSearchType.isWindowShow()) {
            resumeExpand = true;
            mTsSearchType.collapse();
        }
    }

    @Override
    public void onExposure(boolean is, int position) {
        // Exposure reporting happens only when the item became visible and a result adapter
        // exists; the bean is read by position from the adapter.
        if ((is) && (resultAdapter != null)) {
            SearchProgramBean item = resultAdapter.getItemData(position);
            (((SearchPresenter) presenter)).reportProgramPlay(item, position);
        }
    }
}
