/*
 * Runs the program search screen: a search box with a type dropdown, and a content area that shows
 * one panel at a time chosen by viewState (history and hot words, live suggestions, a result grid,
 * an error message, or a loading view). The presenter answers through the SearchView callbacks
 * (showSuggestions, showResults, showHotWords, showException, showEmpty and others), and each of
 * these fills an adapter and then calls switchState, which hides the old panel and shows the new
 * one. Typing, tapping tags or suggestions, and the retry views all go through search(), which
 * trims the word and hands it to the presenter with a source code. Player callbacks registered in
 * initView, and removed in onDestroy, keep the playing program marked in the result list. Layout
 * sizes, margins, a guideline and the grid's span count are set again for landscape or portrait
 * whenever the configuration changes.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.callback.TextBinder;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.dialog.DialogEvents;
import com.pelvolio.kradio.lib.dialog.Dialogs;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.NetworkMonitor;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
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
 * 搜索功能
 */
public class SearchFragment extends BaseFragment implements SearchView, ExposeHelper.ExposeListener {

    // 控件
    @BindView(R.id.et_search_word)
    EditText mEtSearchWord;                             // 搜索输入框
    @BindView(R.id.tv_search)
    TextView mTvSearch;                                 // 搜索按钮
    @BindView(R.id.iv_search_back)
    ImageView mIvSearchBack;                            // 返回按钮
    @BindView(R.id.tv_clear_search_history)
    ImageView mTvClearSearchHistory;                    // 清空历史按钮
    @BindView(R.id.iv_search_word_delete)
    ImageView mIvSearchWordDelete;                      // 清除按钮
    @BindView(R.id.tv_search_history)
    TextView mTvSearchHistory;                          // 搜索历史
    @BindView(R.id.tv_hot_search_words)
    TextView mTvHotSearchWords;                         // 热门搜索
    @BindView(R.id.ts_search_type)
    TypeSpinner mTsSearchType;                          // 搜索类型框
    @BindView(R.id.rv_search_history_tags)
    RecyclerView mRvSearchHistoryTags;                  // 搜索历史
    @BindView(R.id.rv_hot_search_words)
    RecyclerView mRvHotSearchWords;                     // 热门搜索
    @BindView(R.id.rv_associate_list)
    RecyclerView mRvAssociateList;                      // 自动联想列表
    @BindView(R.id.rv_search_results)
    RecyclerView mRvSearchResults;                      // 搜索结果
    /**
     * Both stubs are inflated lazily on first use, in showNetworkErrorView and showException;
     * until then networkErrorView and exceptionView stay null.
     */
    @BindView(R.id.vs_search_network_error)
    ViewStub mVsSearchNetworkError;                     // 搜索无网络
    @BindView(R.id.vs_search_exception)
    ViewStub mVsSearchException;                        // 无搜索结果
    @BindView(R.id.cl_search_view)
    ConstraintLayout mClSearchView;                     // 搜索框背景
    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;                       // 根布局
    @BindView(R.id.top_guide_line)
    Guideline mTopGuideLine;                             // 搜索框顶部构造线
    /**
     * Shown for STATE_EMPTY, which showEmpty switches to, so that state works as the loading panel
     * and not as a no-results panel.
     */
    @BindView(R.id.search_loading_view)
    View mSearchLoadingView;                           // 搜索加载中

    /**
     * Last list handed to showHotWords; it can be null when that call reported no data.
     */
    private List<String> hotWords;                          // 热门搜索
    /**
     * Wrappers around the latest presenter results; their selected flags mark the playing item.
     * The list is rebuilt on each showResults and is null before the first one, which
     * highlightPlayingItem checks.
     */
    List<SearchProgramBeanResult> results;
    private View networkErrorView;              // 网络异常的view
    private View exceptionView;                 // 无搜索结果的view

    /**
     * 热门搜索词是否获取失败
     */
    private volatile boolean hotWordsUnavailable;

    /**
     * 当前状态
     */
    private int viewState;


    private BasePlayStateListener playStateListener;

    private IGeneralListener generalListener;
    /**
     * Raised just before text is set in code from a history tag, a hot word or a suggestion, so
     * that afterTextChanged does not ask for suggestions for that word. showResults, showException
     * and showNetworkErrorView lower it again.
     */
    private boolean ignoreTextChange;
    /**
     * Set by onPause when it closes an open type dropdown, so that onResume opens the dropdown
     * again once.
     */
    private boolean expandOnResume;

    /**
     * Each state maps to one panel in setPanelVisible: history, suggestions, results, error
     * (inflated stub) and the loading view.
     */
    private static final int STATE_SEARCH_HISTORY = 0;
    private static final int STATE_ASSOCIATE = 1;
    private static final int STATE_RESULTS = 2;
    private static final int STATE_EXCEPTION = 3;
    private static final int STATE_EMPTY = 4;

    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        // The keyboard's search key searches the box's text, as the search button does.
        search("1", v.getText().toString());
        // Returning true consumes the editor action, so the keyboard does not go on to its own
        // default handling.
        return true;
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The delete icon shows only while the box holds text.
            ViewUtils.setVisibilityIfChanged(mIvSearchWordDelete, s.length() == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            String word = s.toString();
            // Emptying the box returns to the history, whose tags a finished search may have
            // grown. Text filled in code from a tag or suggestion asks for no suggestions.
            if (word.length() == 0) {
                ((SearchPresenter) mPresenter).clearSearchCache();
                // The tags are refreshed before switching, so the history panel opens with the
                // current list. setSearchHistoryVisible then decides whether the section shows at
                // all.
                refreshHistoryTags();
                switchState(STATE_SEARCH_HISTORY);
            } else if (!ignoreTextChange) {
                ((SearchPresenter) mPresenter).loadAssociateWords(word);
            }
        }
    };
    /**
     * Created once in setupResultGrid. showResults and onConfigurationChanged only change its span
     * count.
     */
    GridLayoutManager resultLayoutManager;
    /**
     * Two columns in landscape and one in portrait. It must be set before setupResultGrid builds
     * the grid with it.
     */
    private int spanCount;
    /**
     * Keeps the adapter created by the first showResults call.
     */
    SearchResultAdapter initialResultAdapter;
    SearchResultAdapter resultAdapter;                  // 搜索结果适配器

    /**
     * When true, the next onPlayerPlaying in results state keeps the adapter's current highlight
     * type instead of resetting it to 0. The flag is cleared after every such callback.
     */
    private boolean resetPositionPending;

    /**
     * Loaded by name through FlavorImplLoader and possibly null; applyLayoutForOrientation checks
     * for null before each use.
     */
    LayoutBinder multiWindowHelper;

    @Override
    protected IPresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multiWindowHelper = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
        // Keeps the soft keyboard from opening by itself when the screen first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * createPresenter delegates here, so a subclass can supply its own SearchPresenter while the
     * many casts of mPresenter to SearchPresenter still hold.
     */
    protected SearchPresenter createSearchPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void initView(View view) {
        // The span count is set here because setupResultGrid, further down, builds the grid with
        // it.
        int orientation = ResUtil.getOrientation();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 2;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = 1;
        }

        mEtSearchWord.addTextChangedListener(textWatcher);
        mEtSearchWord.setOnEditorActionListener(editorActionListener);
        // Long-press, text selection and the selection action mode are all turned off, and the
        // callback refuses to create the mode, so no copy or paste menu can appear over the box.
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

        // Paired with unregisterNetworkStatusListener in onDestroy.
        NetworkMonitor.getInstance(getContext()).registerNetworkStatusListener(networkListener);

        // Must run before the two add calls below, because it creates the listener objects they
        // register.
        initListeners();
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        PlayerManager.getInstance().addGeneralListener(generalListener);

        // Each list gets its layout manager and spacing before data first arrives, and the history
        // tags are filled straight away from SearchHistoryManager.
        setupHistoryTags();
        refreshHistoryTags();
        setupHotWords();
        loadHotWords();
        setupAssociateList();
        setupResultGrid();
        setupExpandListener();

        // Called directly and not through switchState, because viewState already equals
        // STATE_SEARCH_HISTORY and switchState would do nothing.
        setSearchHistoryVisible(true);

        // Applies the orientation layout once at start, since onConfigurationChanged only runs on
        // later changes.
        applyLayoutFromConfig();

        // An optional flavor implementation that can attach its own behaviour to the search box;
        // when none is found it is skipped.
        TextBinder textBinder = (TextBinder) FlavorImplLoader.newImpl("KRadioSearchImpl");
        if (textBinder != null) {
            textBinder.bindEditText(mEtSearchWord);
        }

    }

    private void initListeners() {

        // Keeps the result grid's marking in step with the player. Every callback first checks
        // whether the results panel is on screen.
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
                isSearchResultShowing();
            }

            @Override
            public void onPlayerPlaying(PlayItem playItem) {
                Log.d("mPlayerStateListener", "onPlayerPlaying");
                Log.d("mPlayerStateListener", "playItem getTitle = " + playItem.getTitle());
                super.onPlayerPlaying(playItem);
                isSearchResultShowing();
                // In results state the adapter is read again from the RecyclerView. The highlight
                // type goes back to 0 unless a reset is pending, and every row is redrawn.
                if (viewState == STATE_RESULTS) {
                    resultAdapter = (SearchResultAdapter) mRvSearchResults.getAdapter();
                    if (resultAdapter != null) {
                        if (!resetPositionPending)
                            resultAdapter.setHighlightType(0);
                        resultAdapter.notifyDataSetChanged();
                    }
                    resetPositionPending = false;
                }
            }

            @Override
            public void onPlayerPaused(PlayItem playItem) {
                Log.d("mPlayerStateListener", "onPlayerPaused");
                super.onPlayerPaused(playItem);
                isSearchResultShowing();

                super.onPlayerPaused(playItem);
                // On pause, the adapter receives the radio id of the player's current item.
                if (viewState == STATE_RESULTS) {
                    resultAdapter = (SearchResultAdapter) mRvSearchResults.getAdapter();
                    if (resultAdapter != null)
                        resultAdapter.setCurrentRadioId(PlayerManager.getInstance().getCurPlayItem().getRadioId());
                }
            }

            @Override
            public void onPlayerFailed(PlayItem playItem, int errorCode, int status) {
                super.onPlayerFailed(playItem, errorCode, status);
                Log.d("mPlayerStateListener", "onPlayerFailed");
                Log.d("mPlayerStateListener", "playItem getTitle = " + playItem.getTitle());
                // On failure the playing item is matched against the results again.
                highlightPlayingItem(PlayerManager.getInstance().getCurPlayItem());
            }

            // Besides reporting whether results are on screen with an adapter attached, this
            // refreshes the resultAdapter field from the RecyclerView while in results state.
            private boolean isSearchResultShowing() {
                if (viewState == STATE_RESULTS) {
                    resultAdapter = (SearchResultAdapter) mRvSearchResults.getAdapter();

                    if (resultAdapter != null) {
                        return true;
                    }
                }
                return false;
            }
        };


        generalListener = new IGeneralListener() {
            /**
             * 播放url错误时的回调
             *
             * @param error 错误码
             */
            @Override
            public void playUrlError(int error) {

                // With no network the marking is left unchanged. Otherwise the current play item
                // is matched again.
                boolean networkAvailable = NetworkUtil.isNetworkAvailableShowToast(getContext(), false);
                if (!networkAvailable) {
                    return;
                }
                highlightPlayingItem(PlayerManager.getInstance().getCurPlayItem());
            }

            /**
             * 获取播放列表错误时的回调
             *
             * @param error 错误码
             */
            @Override
            public void getPlayListError(int error) {

                // Every error code except 10002 causes the results to be matched again.
                if (error != 10002) {
                    highlightPlayingItem(PlayerManager.getInstance().getCurPlayItem());
                }

            }

        };

    }

    /**
     * Marks the result that belongs to the given play item, in two passes. The first compares the
     * item's audio id with each result id. Only if nothing matched does the second compare the
     * radio id, parsed as a long. Example: result ids [5, 9], audio id 7, radio id "9": the first
     * pass finds nothing and the second selects index 1. Items already selected are skipped, so a
     * match that is already marked does not go through selectResult again.
     */
    private void highlightPlayingItem(PlayItem playItem) {

        // results stays null until the first showResults, so player callbacks that come earlier do
        // nothing.
        if (results == null) return;

        boolean matched = false;
        SearchProgramBeanResult item;
        for (int i = 0; i < results.size(); i++) {
            item = results.get(i);
            if (playItem.getAudioId() == item.getId() && !item.selected) {
                Log.d("mPlayerStateListener", " item id = " + item.getId() + " item type = " + item.getType());
                selectResult(i);
                matched = true;
            }

        }

        if (!matched) {
            for (int i = 0; i < results.size(); i++) {
                item = results.get(i);
                if (Long.parseLong(playItem.getRadioId()) == item.getId() && !item.selected) {
                    Log.d("mPlayerStateListener", " item id = " + item.getId() + " item type = " + item.getType());
                    selectResult(i);
                }

            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SearchPresenter) mPresenter).loadSearchTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens again the dropdown that onPause closed, once.
        if (expandOnResume) {
            expandOnResume = false;
            mTsSearchType.expand();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Text sizes come from resources, so they are read again for the new configuration.
        mEtSearchWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimenPixelSize(R.dimen.search_text_size));

        int orientation = ResUtil.getOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 2;
            applyLayoutForOrientation(true);
        } else {
            spanCount = 1;
            applyLayoutForOrientation(false);
        }
        // After changing the span, the adapter and layout manager are detached and attached again,
        // and the recycled view pool is cleared. This stops item views built for the old
        // orientation from being reused.
        if (resultLayoutManager != null && resultAdapter != null) {
            resultLayoutManager.setSpanCount(spanCount);
            if (mRvSearchResults != null) {
                RecyclerView.Adapter adapter = mRvSearchResults.getAdapter();
                RecyclerView.LayoutManager layoutManager = mRvSearchResults.getLayoutManager();
                mRvSearchResults.setAdapter(null);
                mRvSearchResults.setLayoutManager(null);
                mRvSearchResults.getRecycledViewPool().clear();
                mRvSearchResults.setLayoutManager(layoutManager);
                mRvSearchResults.setAdapter(adapter);
            }
        }

        // The dropdown adjusts its own display to the new orientation.
        mTsSearchType.showAccordingToScreen(ResUtil.getOrientation());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the three listeners that initView registered.
        NetworkMonitor.getInstance(getContext()).unregisterNetworkStatusListener(networkListener);
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
        PlayerManager.getInstance().removeGeneralListener(generalListener);
    }

    @OnClick(value = {R.id.iv_search_back, R.id.tv_search, R.id.iv_search_word_delete, R.id.tv_clear_search_history})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_search) {
            // Source "1" marks a typed search, "2" a history or hot-word tag and "3" a suggestion.
            search("1", mEtSearchWord.getText().toString());
        } else if (viewId == R.id.iv_search_word_delete) {
            // Emptying the box makes the text watcher return to the history panel.
            mEtSearchWord.setText("");
        } else if (viewId == R.id.iv_search_back) {
            handleBack();
        } else if (viewId == R.id.tv_clear_search_history) {
            // A fast repeated tap does not open a second confirmation dialog.
            if (!ClickUtils.isFastClick(viewId)) {
                showClearHistoryDialog();
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // handleBack always returns true, so this fragment consumes every back press.
        return handleBack();
    }


    @Override
    public void showSuggestions(List<AssociateWord> result) {
        AssociateAdapter associateAdapter = (AssociateAdapter) mRvAssociateList.getAdapter();
        if (associateAdapter == null) {
            associateAdapter = new AssociateAdapter();
            associateAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                String clickWord = data.getText();
                // The flag goes up before setText, so the watcher does not request suggestions for
                // the word just chosen.
                ignoreTextChange = true;
                if (!TextUtils.isEmpty(clickWord)) {
                    mEtSearchWord.setText(clickWord);
                    // The caret goes to the trimmed length, which is never longer than the text,
                    // so the position is always valid.
                    mEtSearchWord.setSelection(mEtSearchWord.getText().toString().trim().length());
                }
                // The search runs even if the suggestion text is empty; search() then shows the
                // enter-a-keyword toast.
                search("3", clickWord);
            });
            mRvAssociateList.setAdapter(associateAdapter);
        }
        associateAdapter.setDataList(result);
        switchState(STATE_ASSOCIATE);
    }


    @Override
    public void showResults(List<SearchProgramBean> result) {
        results = new ArrayList<>();
        for (SearchProgramBean programBean : result) {
            SearchProgramBeanResult item = new SearchProgramBeanResult(programBean);
            results.add(item);
        }

        int orientation = ResUtil.getOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 2;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = 1;
        }

        resultLayoutManager.setSpanCount(spanCount);
        mRvSearchResults.setLayoutManager(resultLayoutManager);
        resultAdapter = (SearchResultAdapter) mRvSearchResults.getAdapter();
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter();
            initialResultAdapter = resultAdapter;
            resultAdapter.setOnItemClickListener((view, viewType, data, position) -> {

                // Tapping the result that is already marked does nothing.
                if (results.get(position).selected) return;

                // When offline, the true argument goes with a toast, and nothing is selected or
                // played.
                boolean networkAvailable = NetworkUtil.isNetworkAvailableShowToast(getContext(), true);
                if (networkAvailable) {
                    selectResult(position);
                } else {
                    return;
                }
                // Broadcast items are added to the player's broadcast data before startPlay is
                // called with the id as a string and the item type.
                playResultItem(data);
                PlayerManagerHelper.getInstance().startPlay(String.valueOf(data.getId()), data.getType());

                ((SearchPresenter) mPresenter).reportProgramClick(data, position);
                ((SearchPresenter) mPresenter).reportProgramShow(data, position);
            });
        }
        mRvSearchResults.setAdapter(resultAdapter);
        resultAdapter.setDataList(results);
        // Attaches exposure tracking to the grid; it reports back through onExposure.
        new ExposeHelper().setup(mRvSearchResults, this);
        switchState(STATE_RESULTS);
        ignoreTextChange = false;
        // Marks the item the player already has, so returning to results shows it.
        highlightPlayingItem(PlayerManager.getInstance().getCurPlayItem());
    }

    private void playResultItem(SearchProgramBeanResult item) {
        // Only type 11 items are registered as broadcasts. The name is the album name, with the
        // frequency after a space when there is one: album "City FM" with frequency "99.1" gives
        // "City FM 99.1", and an empty frequency gives just "City FM".
        if (11 == item.getType()) {
            BroadcastRadioSimpleData broadcastRadioSimpleData = new BroadcastRadioSimpleData();
            broadcastRadioSimpleData.setBroadcastId(item.getId());
            broadcastRadioSimpleData.setImg(item.getImg());
            broadcastRadioSimpleData.setName(
                    StringUtils.isEmpty(item.getFreq()) ?
                            item.getAlbumName() :
                            item.getAlbumName() + " " + item.getFreq()
            );
            PlayerManagerHelper.getInstance().addBroadcast(broadcastRadioSimpleData);
        }
    }


    /**
     * Keeps exactly one result selected. It clears every flag and redraws only the rows that were
     * marked, attaches the adapter and list again, switches to the results panel and then marks
     * and redraws the given position.
     */
    private void selectResult(int position) {
        if (position >= 0 && position < results.size()) {
            SearchProgramBeanResult item;
            for (int i = 0; i < results.size(); i++) {
                item = results.get(i);
                if (item.selected) {
                    resultAdapter.notifyItemChanged(i);
                }
                item.selected = false;
            }
        }
        // The adapter and data are set again, and the state switched, so a callback that comes
        // while another panel is showing brings the results back.
        mRvSearchResults.setAdapter(resultAdapter);
        resultAdapter.setDataList(results);
        switchState(STATE_RESULTS);
        ignoreTextChange = false;
        results.get(position).selected = true;
        resultAdapter.notifyItemChanged(position);
    }

    @Override
    public void showNoNetwork() {
        showException(false, ResUtil.getString3(R.string.no_net_work_str));
    }

    @Override
    public void showNoResult() {
        showException(false, ResUtil.getString3(R.string.search_no_result));
    }

    @Override
    public void showRequestError(int errorCode) {
        // Error 604 shows the timeout text and any other code the general failure text; both make
        // the message tap-to-retry.
        if (errorCode == 604) {
            showException(true, ResUtil.getString3(R.string.home_network_timerout));
        } else {
            showException(true, ResUtil.getString3(R.string.home_network_failed));
        }
    }

    @Override
    public void showHotWords(List<String> result) {
        if (result == null) {
            hotWordsUnavailable = true;
        }
        hotWords = result;
        if (viewState == STATE_SEARCH_HISTORY) {
            ViewUtils.setVisibilityIfChanged(mTvHotSearchWords, View.VISIBLE);
        }
        SearchHistoryAdapter historyAdapter = (SearchHistoryAdapter) mRvHotSearchWords.getAdapter();
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter();
            historyAdapter.setOnItemClickListener((view, postionType, data, position) -> {
                ignoreTextChange = true;
                if (!TextUtils.isEmpty(data) && mEtSearchWord != null) {
                    mEtSearchWord.setText(data);
                    mEtSearchWord.setSelection(mEtSearchWord.getText().toString().trim().length());
                }
                search("2", data);

            });
            mRvHotSearchWords.setAdapter(historyAdapter);
        }
        historyAdapter.setDataList(hotWords);

    }

    @Override
    public void showSearchTypes(List<SearchType> searchTypeList) {
        mTsSearchType.setData(searchTypeList);
        if (searchTypeList == null) {
            mTsSearchType.setState(2);
            return;
        }
    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages are shown inside the type dropdown.
        mTsSearchType.showNetworkError(msg);
    }

    // --------------internal helper methods-------------



    private void loadHotWords() {
        ((SearchPresenter) mPresenter).loadSearchHistory();
    }

    /**
     * Flexbox lets the history tags wrap across lines. The decoration adds a right and a bottom
     * gap to each tag.
     */
    private void setupHistoryTags() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        mRvSearchHistoryTags.setLayoutManager(layoutManager);
        mRvSearchHistoryTags.addItemDecoration(new MarginItemDecoration(
                0,
                ResUtil.getDimenPixelSize(R.dimen.x37),
                0,
                ResUtil.getDimenPixelSize(R.dimen.y30)
        ));

    }

    /**
     * The same wrapping layout and spacing as the history tags.
     */
    private void setupHotWords() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        mRvHotSearchWords.setLayoutManager(layoutManager);
        mRvHotSearchWords.addItemDecoration(new MarginItemDecoration(
                0,
                ResUtil.getDimenPixelSize(R.dimen.x37),
                0,
                ResUtil.getDimenPixelSize(R.dimen.y30)
        ));
    }

    /**
     * Suggestions also wrap as chips, with wider gaps than the tags.
     */
    private void setupAssociateList() {
        mRvAssociateList.setLayoutManager(new FlexboxLayoutManager(getContext()));
        mRvAssociateList.addItemDecoration(new MarginItemDecoration(
                0,
                ResUtil.getDimenPixelSize(R.dimen.x60),
                0,
                ResUtil.getDimenPixelSize(R.dimen.y39)
        ));
    }

    private void setupResultGrid() {
        // Orientation 1 is RecyclerView's vertical, not reversed. The span count comes from
        // initView.
        resultLayoutManager = new GridLayoutManager(getContext(), spanCount, 1, false);
        mRvSearchResults.setLayoutManager(resultLayoutManager);
        mRvSearchResults.addItemDecoration(new GridSpacingItemDecoration(
                ResUtil.getDimenPixelSize(R.dimen.x25),
                ResUtil.getDimenPixelSize(R.dimen.y21)
        ));
    }

    private void setupExpandListener() {
        // Opening the dropdown while its types failed to load (state 2) asks the presenter again.
        mTsSearchType.setOnExpandListener(
                () -> {
                    int state = mTsSearchType.getState();
                    if (state == 2) {
                        ((SearchPresenter) mPresenter).loadSearchTypes();
                    }
                }
        );

        // The window is not resized or panned when the keyboard appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * 执行搜索动作
     */
    private void search(String typeSource, String keyword) {
        if (mPresenter == null) {
            return;
        }

        ((SearchPresenter) mPresenter).clearSearchCache();

        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            ToastUtil.showTextRes(getContext(), R.string.toast_plz_input_keyword);
            return;
        }
        String key = keyword.trim();

        if (networkErrorView != null) {
            ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);
        }

        ((SearchPresenter) mPresenter).searchPrograms(
                mTsSearchType.getType(),
                typeSource,
                key
        );
    }


    private void switchState(int state) {
        // Asking for the current state does nothing, so a panel is not hidden and shown again, and
        // no page report is sent twice.
        if (viewState == state) {
            return;
        }
        // The old panel is hidden before viewState changes, because setPanelVisible chooses the
        // panel from the state it is given.
        setPanelVisible(viewState, false);
        viewState = state;
        setPanelVisible(viewState, true);
    }

    private void setPanelVisible(int state, boolean visible) {
        switch (state) {
            case STATE_SEARCH_HISTORY:
                setSearchHistoryVisible(visible);
                break;
            case STATE_ASSOCIATE:
                setAssociateVisible(visible);
                break;
            case STATE_RESULTS:
                setResultsVisible(visible);
                break;
            case STATE_EXCEPTION:
                setExceptionVisible(visible);
                break;
            case STATE_EMPTY:
                setLoadingVisible(visible);
                break;
            default:
                break;
        }
    }

    /**
     * Hot words follow the visible flag. The history label, clear button and tags show only when
     * visible is true and the stored history is not empty. Showing also reports the history page.
     */
    private void setSearchHistoryVisible(boolean visible) {
        setHotWordsVisible(visible);
        if (CollectionUtils.isEmpty(SearchHistoryManager.getInstance().getHistory()) || !visible) {
            ViewUtils.setVisibilityIfChanged(mTvClearSearchHistory, View.GONE);
            ViewUtils.setVisibilityIfChanged(mTvSearchHistory, View.GONE);
            ViewUtils.setVisibilityIfChanged(mRvSearchHistoryTags, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mTvClearSearchHistory, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(mTvSearchHistory, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(mRvSearchHistoryTags, View.VISIBLE);
        }
        reportSearchPage(visible);
    }

    private void setHotWordsVisible(boolean visible) {
        if (visible) {
            ViewUtils.setVisibilityIfChanged(mTvHotSearchWords, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(mRvHotSearchWords, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(mTvHotSearchWords, View.GONE);
            ViewUtils.setVisibilityIfChanged(mRvHotSearchWords, View.GONE);
        }
    }

    private void setAssociateVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(mRvAssociateList, visible ? View.VISIBLE : View.GONE);
    }

    private void setResultsVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(mRvSearchResults, visible ? View.VISIBLE : View.GONE);
        reportResultPage(visible);
    }

    private void setExceptionVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(exceptionView, visible ? View.VISIBLE : View.GONE);
    }

    private void setLoadingVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(mSearchLoadingView, visible ? View.VISIBLE : View.GONE);
    }


    /**
     * The history panel reports page id "152000" and the results panel "153000". Only showing a
     * panel reports; hiding it does not.
     */
    private void reportSearchPage(boolean visible) {
        if (visible) {
            ReportHelper.getInstance().setPage("152000");
        }
    }

    private void reportResultPage(boolean visible) {
        if (visible) {
            ReportHelper.getInstance().setPage("153000");
        }
    }

    /**
     * The message panel is inflated on first use, and its text view is kept. The boolean only
     * decides whether tapping the text runs the typed search again; the panel is shown in both
     * cases.
     */
    public void showException(boolean visible, String message) {
        ignoreTextChange = false;
        if (exceptionView == null) {
            exceptionView = mVsSearchException.inflate();
            exceptionText = exceptionView.findViewById(R.id.tv_search_exception_string);
        }
        exceptionText.setText(message);
        if (visible) {
            exceptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search("1", mEtSearchWord.getText().toString());
                }
            });
        } else {
            exceptionText.setOnClickListener(null);
        }
        switchState(STATE_EXCEPTION);
    }

    private TextView exceptionText;

    @Override
    public void showNetworkErrorView(String msg, boolean visible) {
        // Shares STATE_EXCEPTION with showException. When retry is enabled, tapping the icon hides
        // this view and searches the box's text again.
        ignoreTextChange = false;
        if (networkErrorView == null) {
            networkErrorView = mVsSearchNetworkError.inflate();
        }
        ViewUtils.setVisibilityIfChanged(networkErrorView, View.VISIBLE);

        TextView tvNoNet = networkErrorView.findViewById(R.id.tv_network_nosign);
        tvNoNet.setText(msg);
        ImageView ivWifi = networkErrorView.findViewById(R.id.network_nosigin);
        if (visible) {
            ivWifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);
                    search("1", mEtSearchWord.getText().toString());
                }
            });
        } else {
            ivWifi.setOnClickListener(null);
        }
        switchState(STATE_EXCEPTION);
    }

    @Override
    public void showEmpty() {
        // Switches to the loading view.
        switchState(STATE_EMPTY);
    }

    /**
     * The history adapter and its click handler are created once. Each call reloads the list from
     * SearchHistoryManager, and a tap fills the box and searches with source "2".
     */
    private void refreshHistoryTags() {
        SearchHistoryAdapter historyAdapter = (SearchHistoryAdapter) mRvSearchHistoryTags.getAdapter();
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter();
            historyAdapter.setOnItemClickListener((view, position, item, realPosition) -> {
                ignoreTextChange = true;
                if (!TextUtils.isEmpty(item) && mEtSearchWord != null) {
                    mEtSearchWord.setText(item);
                    mEtSearchWord.setSelection(mEtSearchWord.getText().toString().trim().length());
                }
                search("2", item);
            });
            mRvSearchHistoryTags.setAdapter(historyAdapter);
        }
        historyAdapter.setDataList(SearchHistoryManager.getInstance().getHistory());
    }

    private void showClearHistoryDialog() {
        // While the type dropdown is expanded, the clear button does nothing.
        boolean expanded = mTsSearchType.isExpanded();
        Log.i("SearchFragment", "expanded:" + expanded);
        if (expanded) {
            return;
        }
        new Dialogs.Builder()
                .setType(0)
                .setGravity(17)
                .setMessage(ResUtil.getString3(R.string.are_you_sure_to_clear_your_search_history))
                .setDefineListener(
                        (DialogEvents.DefineListener<DialogFragment>) dialog -> {
                            SearchHistoryManager.getInstance().clearHistory();
                            refreshHistoryTags();
                            setSearchHistoryVisible(true);
                            dialog.dismiss();
                        }
                )
                .create()
                .show(getFragmentManager(), "clear_search");
    }

    private NetworkMonitor.NetworkStatusListener networkListener;


    /**
     * From the history or error panel, back closes the fragment (and hides the network error view
     * first). From any other panel it empties the box, which the watcher turns into a return to
     * history. Example: with results showing, the first back shows history and the second closes
     * the screen.
     */
    private Boolean handleBack() {
        if (viewState == STATE_SEARCH_HISTORY || viewState == STATE_EXCEPTION) {
            if (networkErrorView != null) {
                ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);
            }
            pop();
        } else {
            mEtSearchWord.setText("");
        }
        return true;
    }


    /**
     * Sets text sizes and the sizes and margins of the search box and button for the current
     * resources. In multi-window mode it lets the flavor helper adjust the views, and its box
     * layout only in landscape. It then moves the guideline and re-anchors the left edges of the
     * history, suggestion and hot-word views.
     */
    private void applyLayoutForOrientation(boolean landscape) {

        mEtSearchWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimenPixelSize(R.dimen.search_text_size));

        mTsSearchType.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimenPixelSize(R.dimen.search_text_size));


        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTsSearchType.getLayoutParams();
        boolean inMultiWindow = MultiWindowUtils.isInMultiWindowMode2();
        if (inMultiWindow && multiWindowHelper != null) {
            multiWindowHelper.bindD(mTsSearchType, mEtSearchWord);
        }

        mTsSearchType.setLayoutParams(layoutParams);

        mEtSearchWord.setHint(ResUtil.getString3(R.string.search_hint));
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mClSearchView.getLayoutParams();
        layoutParams1.setMarginStart(ResUtil.getDimenPixelSize(R.dimen.search_edit_left_margin));
        layoutParams1.width = ResUtil.getDimenPixelSize(R.dimen.search_edit_width);
        layoutParams1.height = ResUtil.getDimenPixelSize(R.dimen.search_edit_height);
        if (landscape && inMultiWindow && multiWindowHelper != null) {
            multiWindowHelper.applyLayout(layoutParams1);
        }
        mClSearchView.setLayoutParams(layoutParams1);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mTvSearch.getLayoutParams();
        layoutParams2.setMarginStart(ResUtil.getDimenPixelSize(R.dimen.search_btn_left_margin));
        layoutParams2.width = ResUtil.getDimenPixelSize(R.dimen.search_btn_width);
        layoutParams2.height = ResUtil.getDimenPixelSize(R.dimen.search_btn_height);
        mTvSearch.setLayoutParams(layoutParams2);

        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) mIvSearchBack.getLayoutParams();
        layoutParams3.setMarginStart(ResUtil.getDimenPixelSize(R.dimen.back_left_margin));


        // Portrait uses the m24 margin, with the labels anchored to the back icon. Landscape uses
        // a 1-pixel margin, with the labels aligned to the search box.
        if (!landscape) {
            ((ConstraintLayout.LayoutParams) mTvSearchHistory.getLayoutParams()).setMarginStart(ResUtil.getDimenPixelSize(R.dimen.m24));
            ((ConstraintLayout.LayoutParams) mRvAssociateList.getLayoutParams()).setMarginStart(ResUtil.getDimenPixelSize(R.dimen.m24));
            ((ConstraintLayout.LayoutParams) mTvHotSearchWords.getLayoutParams()).setMarginStart(ResUtil.getDimenPixelSize(R.dimen.m24));
        } else {
            ((ConstraintLayout.LayoutParams) mTvSearchHistory.getLayoutParams()).setMarginStart(1);
            ((ConstraintLayout.LayoutParams) mRvAssociateList.getLayoutParams()).setMarginStart(1);
            ((ConstraintLayout.LayoutParams) mTvHotSearchWords.getLayoutParams()).setMarginStart(1);
        }


        // The set is cloned from the current layout so that only the connections below change
        // before applyTo.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootLayout);

        if (landscape) {
            applyGuidelinePosition(constraintSet, mTopGuideLine, landscape);
            constraintSet.connect(mTvSearchHistory.getId(), ConstraintSet.LEFT, mClSearchView.getId(), ConstraintSet.LEFT);
            constraintSet.connect(mRvSearchHistoryTags.getId(), ConstraintSet.LEFT, mClSearchView.getId(), ConstraintSet.LEFT);
            constraintSet.connect(mRvAssociateList.getId(), ConstraintSet.LEFT, mClSearchView.getId(), ConstraintSet.LEFT);
            constraintSet.connect(mTvHotSearchWords.getId(), ConstraintSet.LEFT, mClSearchView.getId(), ConstraintSet.LEFT);
        } else {
            applyGuidelinePosition(constraintSet, mTopGuideLine, landscape);
            constraintSet.connect(mTvSearchHistory.getId(), ConstraintSet.LEFT, mIvSearchBack.getId(), ConstraintSet.LEFT);
            constraintSet.connect(mRvSearchHistoryTags.getId(), ConstraintSet.LEFT, mTvSearchHistory.getId(), ConstraintSet.LEFT);
            constraintSet.connect(mRvAssociateList.getId(), ConstraintSet.LEFT, mIvSearchBack.getId(), ConstraintSet.LEFT);
            constraintSet.connect(mTvHotSearchWords.getId(), ConstraintSet.LEFT, mIvSearchBack.getId(), ConstraintSet.LEFT);
        }

        constraintSet.applyTo(mRootLayout);

    }

    /**
     * Puts the top guideline at 16% of the parent height in landscape and 13.3% in portrait.
     */
    public void applyGuidelinePosition(ConstraintSet constraintSet, Guideline guideline, boolean landscape) {
        if (landscape) {
            constraintSet.setGuidelinePercent(guideline.getId(), 0.16f);
        } else {
            constraintSet.setGuidelinePercent(guideline.getId(), 0.133f);
        }
    }

    /**
     * Orientation values other than portrait or landscape leave the layout as it is.
     */
    private void applyLayoutFromConfig() {
        int orientation = ResUtil.getOrientation();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyLayoutForOrientation(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLayoutForOrientation(true);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // An open dropdown is closed on pause and remembered, so onResume can open it again.
        if (mTsSearchType.isWindowShow()) {
            expandOnResume = true;
            mTsSearchType.collapse();
        }
    }


    @Override
    public void onExposure(boolean exposure, int position) {
        // Only items coming into view are reported, using the adapter's data at that position.
        if (!exposure) return;
        if (resultAdapter != null) {
            SearchProgramBean data = resultAdapter.getItemData(position);
            ((SearchPresenter) mPresenter).reportProgramPlay(data, position);
        }
    }

    @Override
    public String getPageId() {
        // Reports the search page id, the same one the history panel sets.
        return "152000";
    }

    @Override
    public boolean isReportFragment() {
        return true;
    }
}
