/*
 * Adds D-pad focus handling to the navigation bar built by the animation and UI layers. When an
 * item is selected, a listener rewires each icon's next-right target so that only the selected
 * item lets focus move right into its page, while the others point at themselves. Key listeners
 * from bindFocusKeys consume left, right, up or down presses unless the fragment that MainActivity
 * currently shows should receive the focus. initNavigationFocus must run once the icon views
 * exist; the public methods let pages adjust the back and player-frame targets or pull focus onto
 * an icon. Item rewiring for search, new, podcast and user center, plus key binding and the focus
 * requests, only take effect while AppConfig.focusEnabled is true.
 */
package com.pelvolio.auto.view.nav;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.BaseFragmentManager;
import com.pelvolio.auto.fragment.ListFragment;
import com.pelvolio.auto.fragment.AudioPlayerFragment;
import com.pelvolio.auto.fragment.news.NewsMainFragment;
import com.pelvolio.auto.fragment.programlibrary.AlbumDetailFragment;
import com.pelvolio.auto.fragment.programlibrary.PodcastFragment;
import com.pelvolio.auto.home.ActivityHolder;
import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.home.download.fragment.DownloadListFragment;
import com.pelvolio.auto.home.download.fragment.DownloadedProgramFragment;
import com.pelvolio.auto.home.mine.about.AboutUsFragment;
import com.pelvolio.auto.home.search.SearchFragment;
import com.pelvolio.auto.util.AppConfig;

/**
 * <p>导航栏的按键焦点适配<p/>
 *
 */
public class SimpleNavigationFocus extends SimpleNavigationAnimation {

    /**
     * A single instance handles every key event on searchIcon.
     */
    private SearchKeyListener searchKeyListener;
    /**
     * Built in each constructor, but installed on the bar only by initNavigationFocus.
     */
    private OnNavigationItemSelectedListener navigationItemListener;

    public SimpleNavigationFocus(Context context) {
        super(context);
        searchKeyListener = new SearchKeyListener();
        // When an icon's next-right id is its own id, pressing right keeps focus on it; each
        // branch gives only the selected item a real target to its right.
        navigationItemListener = new OnNavigationItemSelectedListener() {
            @Override
            public boolean onItemSelected(View item) {
                int id = item.getId();
                boolean result = false;

                // Search selected: right from the search icon leads into search_editText, and the
                // other four icons point at themselves. The method returns true even when
                // focusEnabled is false.
                if (id == R.id.iv_nav_search) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.search_editText);
                    }
                    result = true;
                } else if (id == R.id.iv_nav_new) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        // The right target is a numeric id with no resource name; setBackNewFocus
                        // gives the back icon the same id on NewsMainFragment.
                        newIcon.setNextFocusRightId(12346888);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                    }
                    result = true;
                } else if (id == R.id.iv_nav_podcast) {
                    if (AppConfig.focusEnabled) {
                        // Podcast selection also sets user center's down target to the player
                        // frame and pulls focus onto the podcast icon.
                        userCenterIcon.setNextFocusDownId(R.id.iv_nav_player_frame);
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        // This numeric right target has no resource name and is used only in this
                        // branch.
                        podcastIcon.setNextFocusRightId(1234666);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                        // Focus is requested after all targets are rewired, so podcast already has
                        // its new right target when it gains focus.
                        podcastIcon.requestFocus();
                    }
                    result = true;
                } else if (id == R.id.iv_nav_user_center) {
                    if (AppConfig.focusEnabled) {
                        // User center selected: right from it leads to id_mine_indicator.
                        userCenterIcon.setNextFocusRightId(R.id.id_mine_indicator);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                    }
                    result = true;
                } else if (id == R.id.iv_nav_player_frame) {

                    // The player frame branch is not gated by focusEnabled. For example, with
                    // pageLevel 1 the four other icons point right at themselves and up goes to
                    // user center; at any other level up goes to back and the other icons keep
                    // their targets.
                    if (isPlaying()) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                        playerFrame.setNextFocusUpId(R.id.iv_nav_user_center);
                        // Both branches here, and both in the back case, use this same numeric
                        // right target.
                        playerFrame.setNextFocusRightId(123123123);
                    } else {
                        playerFrame.setNextFocusUpId(R.id.iv_nav_back);
                        playerFrame.setNextFocusRightId(123123123);
                    }
                    // Player frame and back return false, the four icons above return true, and
                    // any other id also returns false.
                    result = false;
                } else if (id == R.id.iv_nav_back) {

                    // Selecting back rewires the targets exactly as selecting the player frame
                    // does.
                    if (isPlaying()) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                        playerFrame.setNextFocusUpId(R.id.iv_nav_user_center);
                        playerFrame.setNextFocusRightId(123123123);
                    } else {
                        playerFrame.setNextFocusUpId(R.id.iv_nav_back);
                        playerFrame.setNextFocusRightId(123123123);
                    }
                    result = false;
                }
                return result;
            }
        };
    }

    public SimpleNavigationFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchKeyListener = new SearchKeyListener();
        // The same selection listener as in the single-argument constructor; all three copies must
        // be kept in step when one changes.
        navigationItemListener = new OnNavigationItemSelectedListener() {
            @Override
            public boolean onItemSelected(View item) {
                int id = item.getId();
                boolean result = false;

                if (id == R.id.iv_nav_search) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.search_editText);
                    }
                    result = true;
                } else if (id == R.id.iv_nav_new) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(12346888);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                    }
                    result = true;
                } else if (id == R.id.iv_nav_podcast) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusDownId(R.id.iv_nav_player_frame);
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(1234666);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                        podcastIcon.requestFocus();
                    }
                    result = true;
                } else if (id == R.id.iv_nav_user_center) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusRightId(R.id.id_mine_indicator);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                    }
                    result = true;
                } else if (id == R.id.iv_nav_player_frame) {

                    if (isPlaying()) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                        playerFrame.setNextFocusUpId(R.id.iv_nav_user_center);
                        playerFrame.setNextFocusRightId(123123123);
                    } else {
                        playerFrame.setNextFocusUpId(R.id.iv_nav_back);
                        playerFrame.setNextFocusRightId(123123123);
                    }
                    result = false;
                } else if (id == R.id.iv_nav_back) {

                    if (isPlaying()) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                        playerFrame.setNextFocusUpId(R.id.iv_nav_user_center);
                        playerFrame.setNextFocusRightId(123123123);
                    } else {
                        playerFrame.setNextFocusUpId(R.id.iv_nav_back);
                        playerFrame.setNextFocusRightId(123123123);
                    }
                    result = false;
                }
                return result;
            }
        };
    }

    public SimpleNavigationFocus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        searchKeyListener = new SearchKeyListener();
        // The third copy of the selection listener, identical to the other two.
        navigationItemListener = new OnNavigationItemSelectedListener() {
            @Override
            public boolean onItemSelected(View item) {
                int id = item.getId();
                boolean result = false;

                if (id == R.id.iv_nav_search) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.search_editText);
                    }
                    result = true;
                } else if (id == R.id.iv_nav_new) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(12346888);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                    }
                    result = true;
                } else if (id == R.id.iv_nav_podcast) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusDownId(R.id.iv_nav_player_frame);
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(1234666);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                        podcastIcon.requestFocus();
                    }
                    result = true;
                } else if (id == R.id.iv_nav_user_center) {
                    if (AppConfig.focusEnabled) {
                        userCenterIcon.setNextFocusRightId(R.id.id_mine_indicator);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        playerFrame.setNextFocusRightId(R.id.iv_nav_player_frame);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                    }
                    result = true;
                } else if (id == R.id.iv_nav_player_frame) {

                    if (isPlaying()) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                        playerFrame.setNextFocusUpId(R.id.iv_nav_user_center);
                        playerFrame.setNextFocusRightId(123123123);
                    } else {
                        playerFrame.setNextFocusUpId(R.id.iv_nav_back);
                        playerFrame.setNextFocusRightId(123123123);
                    }
                    result = false;
                } else if (id == R.id.iv_nav_back) {

                    if (isPlaying()) {
                        userCenterIcon.setNextFocusRightId(R.id.iv_nav_user_center);
                        newIcon.setNextFocusRightId(R.id.iv_nav_new);
                        podcastIcon.setNextFocusRightId(R.id.iv_nav_podcast);
                        searchIcon.setNextFocusRightId(R.id.iv_nav_search);
                        playerFrame.setNextFocusUpId(R.id.iv_nav_user_center);
                        playerFrame.setNextFocusRightId(123123123);
                    } else {
                        playerFrame.setNextFocusUpId(R.id.iv_nav_back);
                        playerFrame.setNextFocusRightId(123123123);
                    }
                    result = false;
                }
                return result;
            }
        };
    }

    /**
     * The icon views from the base class must be in place, because bindFocusKeys dereferences them
     * without null checks; the cover refresh scheduled here fires 500 ms later.
     */
    protected void initNavigationFocus() {

        scheduleCoverUpdate();
        bindFocusKeys();

        // Until this runs, selecting an item does not rewire any focus targets.
        setOnNavigationItemSelectedListener(navigationItemListener);
    }

    private void bindFocusKeys() {

        // With focus disabled, no icon is made focusable here and no key listener is installed.
        if (AppConfig.focusEnabled) {
            // This starting target matches the one the listener sets when search is selected.
            searchIcon.setNextFocusRightId(R.id.search_editText);
            searchIcon.setFocusable(true);
            searchIcon.setOnKeyListener(searchKeyListener);

            newIcon.setFocusable(true);
            newIcon.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Key listeners receive both the down and up action of a press, and the action
                    // is not checked, so both halves are handled alike. Returning true consumes
                    // the key and stops the default focus move.
                    boolean result = false;

                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Left is always consumed, so focus never leaves the bar leftwards
                            // from this icon.
                            result = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            result = true;

                            MainActivity mainActivity = ActivityHolder.getInstance().getMainActivity();
                            if (mainActivity != null) {
                                BaseFragmentManager fragmentMgr = mainActivity.getBaseFragmentManager();
                                Fragment currFragment = fragmentMgr.getCurrentFragment();

                                // Right passes only on these five pages, letting the system follow
                                // newIcon's next-right id into the page. For example, on
                                // AboutUsFragment the result becomes false and focus moves right;
                                // on any other page, or with no MainActivity, the press is
                                // consumed.
                                if (currFragment != null && (currFragment instanceof NewsMainFragment
                                        || currFragment instanceof AboutUsFragment
                                        || currFragment instanceof AlbumDetailFragment
                                        || currFragment instanceof DownloadedProgramFragment
                                        || currFragment instanceof DownloadListFragment
                                    )) {
                                    result = false;
                                }
                            }
                            break;
                        }
                        // Up, down and other keys are not consumed, so the normal focus search
                        // handles them.
                        default:
                            break;
                    }

                    return result;
                }
            });

            podcastIcon.setFocusable(true);
            podcastIcon.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;

                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            result = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            // Consumed by default; only the fragment check below can release it.
                            result = true;

                            MainActivity mainActivity = ActivityHolder.getInstance().getMainActivity();
                            if (mainActivity != null) {
                                BaseFragmentManager fragmentMgr = mainActivity.getBaseFragmentManager();
                                Fragment currFragment = fragmentMgr.getCurrentFragment();

                                // Right reaches the page only while PodcastFragment is current.
                                if (currFragment != null && (currFragment instanceof PodcastFragment
                                )) {
                                    result = false;
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }

                    return result;
                }
            });

            playerFrame.setFocusable(true);
            // Starting right target; the selection listener overwrites it once an item is
            // selected.
            playerFrame.setNextFocusRightId(R.id.player_recommended_img);
            playerFrame.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;

                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            result = true;
                            break;
                        // Right passes only while AudioPlayerFragment is showing; on other pages,
                        // and when MainActivity is missing, it is consumed.
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {

                            MainActivity mainActivity = ActivityHolder.getInstance().getMainActivity();
                            if (mainActivity != null) {
                                BaseFragmentManager fragmentMgr = mainActivity.getBaseFragmentManager();
                                Fragment currFragment = fragmentMgr.getCurrentFragment();

                                if (currFragment != null && (currFragment instanceof AudioPlayerFragment)) {
                                    result = false;
                                } else {
                                    result = true;
                                }
                            } else {
                                result = true;
                            }
                            break;
                        }

                        // Down is always consumed, so focus cannot leave the player frame
                        // downwards.
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            result = true;
                            break;
                        // Up passes whenever MainActivity exists and then follows the up target
                        // set by setPageLevelFocus or the selection listener.
                        case KeyEvent.KEYCODE_DPAD_UP: {

                            MainActivity mainActivity2 = ActivityHolder.getInstance().getMainActivity();
                            if (mainActivity2 != null) {
                                result = false;
                            } else {
                                result = true;
                            }

                            break;
                        }
                        // This default sets false explicitly, which has the same effect as the
                        // other listeners leaving the initial value.
                        default:
                            result = false;
                    }

                    return result;
                }
            });

            userCenterIcon.setFocusable(true);
            // Down from user center leads to the player frame, as setPageLevelFocus also sets for
            // every level.
            userCenterIcon.setNextFocusDownId(R.id.iv_nav_player_frame);
            userCenterIcon.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;

                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            result = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            result = true;

                            MainActivity mainActivity = ActivityHolder.getInstance().getMainActivity();
                            if (mainActivity != null) {
                                BaseFragmentManager fragmentMgr = mainActivity.getBaseFragmentManager();
                                Fragment currFragment = fragmentMgr.getCurrentFragment();

                                // Right passes only while ListFragment is current.
                                if (currFragment != null && (currFragment instanceof ListFragment)) {
                                    result = false;
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }

                    return result;
                }
            });
        }
    }

    /**
     * Always consumes up and left; right passes only while SearchFragment is current, where it
     * follows searchIcon's target into the search field.
     */
    class SearchKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean result = false;

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    result = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    result = true;

                    MainActivity mainActivity = ActivityHolder.getInstance().getMainActivity();
                    if (mainActivity != null) {
                        BaseFragmentManager fragmentMgr = mainActivity.getBaseFragmentManager();
                        Fragment currFragment = fragmentMgr.getCurrentFragment();

                        // instanceof is false for a null fragment, so a missing current fragment
                        // consumes the key the same way any other page does.
                        if (currFragment instanceof SearchFragment) {
                            result = false;
                        }
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    result = true;
                    break;
                default:
                    break;
            }

            return result;
        }
    }


    /**
     * Sets where right from the back icon goes for five page types, two of which share one target;
     * any other fragment, or null, leaves the previous target in place.
     */
    public void setBackNewFocus(BaseFragment curF) {
        if (curF instanceof AboutUsFragment) {
            backIcon.setNextFocusRightId(R.id.about_us_terms_of_use_textView);
        } else if (curF instanceof AlbumDetailFragment) {
            backIcon.setNextFocusRightId(R.id.layout_collect);
        } else if (curF instanceof DownloadListFragment) {
            backIcon.setNextFocusRightId(R.id.title_right_part_left_tv);
        } else if (curF instanceof DownloadedProgramFragment) {
            backIcon.setNextFocusRightId(R.id.title_right_part_left_tv);
        } else if (curF instanceof NewsMainFragment) {
            // The same numeric id the selection listener gives newIcon when the new item is
            // selected.
            backIcon.setNextFocusRightId(12346888);
        }
    }

    /**
     * Level 1 sends up from the player frame to user center. For example, at level 2 back's down
     * goes to the player frame and the player frame's up goes to back; user center's down is the
     * player frame at every level.
     */
    public void setPageLevelFocus(int mPageLevel) {
        if (mPageLevel == 1) {
            playerFrame.setNextFocusUpId(R.id.iv_nav_user_center);
            userCenterIcon.setNextFocusDownId(R.id.iv_nav_player_frame);
        } else {
            userCenterIcon.setNextFocusDownId(R.id.iv_nav_player_frame);
            backIcon.setNextFocusDownId(R.id.iv_nav_player_frame);
            playerFrame.setNextFocusUpId(R.id.iv_nav_back);
        }
    }

    /**
     * requestFocusFromTouch also takes focus while the device is in touch mode, where requestFocus
     * alone can be refused, so calling both covers either mode. Nothing happens with focus
     * disabled or no view.
     */
    public void requestPlayerFrameFocus() {
        if (AppConfig.focusEnabled && playerFrame != null) {
            playerFrame.requestFocus();
            playerFrame.requestFocusFromTouch();
        }
    }

    /**
     * Moves focus onto the new icon in the same way, under the same conditions.
     */
    public void requestNewIconFocus() {
        if (AppConfig.focusEnabled && newIcon != null) {
            newIcon.requestFocus();
            newIcon.requestFocusFromTouch();
        }
    }

    /**
     * Moves focus onto the search icon, where SearchKeyListener then handles its keys.
     */
    public void requestSearchIconFocus() {
        if (AppConfig.focusEnabled && searchIcon != null) {
            searchIcon.requestFocus();
            searchIcon.requestFocusFromTouch();
        }
    }
}
