/*
 * Runs a step-by-step onboarding screen that asks for sex, an age group, a specific age in that
 * group, and then up to ten interest tags, and sends these choices to the server. The integer
 * pageStep tracks which layout is showing: 1 is sex, 2 is age group, 3 is age detail and 4 is
 * interests. The back icon walks pageStep down one step at a time. showInterestTags picks the
 * starting step from the tags the presenter delivers. Age and sex go straight through
 * PersonalizedRequest, whose reply becomes the tag list for step 4. Picked tag names go through
 * the presenter, which answers through the RecommendationContract callbacks. Landscape and
 * portrait each have their own interest layout, and both read the shared interestTags and
 * selectedInterests.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolio.kradio.common.state.TabSwitchEvent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.mvp.HorizontalPersonlityRecommendationPresenter;
import com.pelvolio.kradio.k_pelvolio.home.mvp.RecommendationContract;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.opensdk.api.personalise.PersonalizedRequest;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户个性化推荐页面
 */
public class PersonalityRecommendationFragment extends BaseFragment implements RecommendationContract.RecommendationView {


    /**
     * Bound to the button3 view. Tapping it sets the presenter's checkStatus to 1 and shows the
     * head layout.
     */
    Button bindSkipButton;
    /**
     * 性别
     */
    private int selectedSex;
    /**
     * 年龄段
     */
    private String selectedAgeGroup;
    /**
     * 选择的年龄文字
     */
    private String selectedAgeText;
    /**
     * 控制页面的情况
     */
    private int pageStep;
    /**
     * The ten age slots for the chosen group. fillAgeDetailTexts fills them from a ten-entry
     * string array, and they sit in ageDetailViews in this same order.
     */
    TextView ageDetailOne;
    TextView ageDetailTwo;
    TextView ageDetailThree;
    TextView ageDetailFour;
    TextView ageDetailFive;
    TextView ageDetailSix;
    TextView ageDetailSeven;
    TextView ageDetailEight;
    TextView ageDetailNine;
    TextView ageDetailTen;
    TextView ageDetailNext;
    /**
     * Landscape labels for interest slots one to ten. Slot i shows the name of interestTags[i], or
     * an empty string when there is no such tag.
     */
    TextView recommendTextOne;
    TextView recommendTextTwo;
    TextView recommendTextThree;
    TextView recommendTextFour;
    TextView recommendTextFive;
    TextView recommendTextSix;
    TextView recommendTextSeven;
    TextView recommendTextEight;
    TextView recommendTextNine;
    TextView recommendTextTen;
    TextView interestSubmitText;
    /**
     * Landscape backgrounds for the interest slots. Each one shows pc_bg_select or pc_bg_unselect,
     * depending on whether its tag name is in selectedInterests.
     */
    ImageView recommendImageOne;
    ImageView recommendImageTwo;
    ImageView recommendImageThree;
    /**
     * Back icon in the head layout. Its listener moves pageStep down one step. Every branch of
     * showInterestTags hides it, and the age detail Next success shows it again.
     */
    ImageView backIcon;
    ImageView recommendImageFour;
    ImageView recommendImageFive;
    ImageView recommendImageSix;
    ImageView recommendImageSeven;
    ImageView recommendImageEight;
    ImageView recommendImageNine;
    ImageView recommendImageTen;
    /**
     * Portrait copies of the ten labels. showRecommendTexts writes both sets, so each orientation
     * already holds the names when a rotation happens.
     */
    TextView recommendTextOnePort;
    TextView recommendTextTwoPort;
    TextView recommendTextThreePort;
    TextView recommendTextFourPort;
    TextView recommendTextFivePort;
    TextView recommendTextSixPort;
    TextView recommendTextSevenPort;
    TextView recommendTextEightPort;
    TextView recommendTextNinePort;
    TextView recommendTextTenPort;
    /**
     * Portrait submit text. It has the same checks as the landscape one, but its clickable state
     * is kept apart from it.
     */
    TextView interestSubmitPortText;
    /**
     * Portrait backgrounds for the ten slots. They are kept in interestImagePortViews in slot
     * order.
     */
    ImageView recommendImageOnePort;
    ImageView recommendImageTwoPort;
    ImageView recommendImageThreePort;
    ImageView recommendImageFourPort;
    ImageView recommendImageFivePort;
    ImageView recommendImageSixPort;
    ImageView recommendImageSevenPort;
    ImageView recommendImageEightPort;
    ImageView recommendImageNinePort;
    ImageView recommendImageTenPort;
    /**
     * Six age-group tabs. Their click handler maps tab index 0 to 5 onto age_00, age_90, age_80,
     * age_70, age_60 and age_50.
     */
    TextView ageOne;
    TextView ageTwo;
    TextView ageThree;
    TextView ageFour;
    TextView ageFive;
    TextView ageSix;
    /**
     * Error panel shown when there is no network or a load fails. showErrorCode turns its icon
     * into a retry control.
     */
    RelativeLayout noNetworkLayout;
    TextView noNetworkText;

    /**
     * 已选择的兴趣标签集合
     */
    private ArrayList<String> selectedInterests = new ArrayList<>();
    /**
     * Tags on offer right now. Position i belongs to slot i in both image lists. showInterestTags
     * replaces the list and caps it at ten. A successful attribute save also replaces it, without
     * a cap.
     */
    List<InterestTag> interestTags = new ArrayList<>();
    /**
     * Age-group tabs in index order. resetAgeTabsExcept uses these positions to clear every tab
     * but the one tapped.
     */
    List<TextView> ageTabViews = new ArrayList<>();
    /**
     * Age detail slots in index order. selectAgeOption and the reset methods walk this list.
     */
    List<TextView> ageDetailViews = new ArrayList<>();
    /**
     * Both image lists hold ten views in slot order. resetInterestImages indexes the portrait list
     * using the size of the landscape list, so the two must stay the same length.
     */
    List<ImageView> interestImageViews = new ArrayList<>();
    List<ImageView> interestImagePortViews = new ArrayList<>();

    /**
     * Progress bar in the age detail layout. Age tab clicks give it the selected look and age
     * detail clicks the finished look. initAgeDetailViews must therefore assign it before any tab
     * can be tapped.
     */
    ImageView progressControl;
    ImageView manIcon;
    ImageView femaleIcon;
    /**
     * Progress bar in the age-group layout. An age tab click gives it the selected look.
     */
    ImageView ageProgress;
    ImageView noNetworkIcon;
    /**
     * Skip text in the head layout. Its click leaves the page. The sex, age tab and back handlers
     * hide or show it as the step changes.
     */
    TextView skipText;
    TextView titleText;
    /**
     * 标识是否已经有兴趣标签了
     */
    private boolean hasInterests = false;
    /**
     * 一咔通布局
     */
    ConstraintLayout yikatongLayout;
    /**
     * 头布局
     */
    ConstraintLayout headLayout;
    /**
     * 选择性别布局
     */
    ConstraintLayout sexLayout;
    /**
     * 选择年龄段的布局
     */
    RelativeLayout ageLayout;
    /**
     * 选择年代的布局
     */
    RelativeLayout ageDetailLayout;
    /**
     * 兴趣列表的布局
     */
    ConstraintLayout interestLayout;
    /**
     * 竖屏兴趣列表的布局
     */
    ConstraintLayout interestPortLayout;

    /**
     * Cards for the two sex options. onSexSelected swaps their backgrounds between select and
     * unselect.
     */
    RelativeLayout manLayout;
    RelativeLayout femaleLayout;
    /**
     * Loading indicator. showHead shows it, and showInterestTags, showErrorCode and the skip click
     * hide it.
     */
    LinearLayout loadingLayout;
    /**
     * Bound to the button view. It opens the user fragment after setting checkStatus to 1.
     */
    Button bindUserButton;
    Button bindAccountButton;
    Button skipButton;
    /**
     * Bound to button5. It saves a third-party user and only shows a toast with the result.
     */
    Button bindAccountOnlyButton;
    /**
     * Bound to button6. It sets checkStatus to 1 and shows the head layout.
     */
    Button closeButton;


    /**
     * Hands off to newPresenter so a subclass can supply its own presenter. The click handlers
     * later cast mPresenter to HorizontalPersonlityRecommendationPresenter, so any override must
     * return that type or a subclass of it.
     */
    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Creates the fragment with no arguments. All of its state is set up in initView.
     */
    public static PersonalityRecommendationFragment newInstance() {
        PersonalityRecommendationFragment personalityRecommendationFragment =
                new PersonalityRecommendationFragment();
        return personalityRecommendationFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personlityrecommendation;
    }

    /**
     * Moves the interest step into the layout that fits the new orientation. It does so only while
     * an interest layout is on screen, so the other steps are left alone. isShown is true only
     * when the view and all its ancestors are visible. The matching image list is then repainted
     * from selectedInterests, which both orientations share, so the picks survive a rotation.
     * Title sizes are updated whatever the step.
     */
    @Override
    protected void showAccordingToScreen(int ori) {
        super.showAccordingToScreen(ori);
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            if (interestLayout.isShown() || interestPortLayout.isShown()) {
                interestLayout.setVisibility(View.VISIBLE);
                interestPortLayout.setVisibility(View.GONE);
                refreshInterestImages(interestImageViews);
            }
        } else {
            if (interestLayout.isShown() || interestPortLayout.isShown()) {
                interestLayout.setVisibility(View.GONE);
                interestPortLayout.setVisibility(View.VISIBLE);
                refreshInterestImages(interestImagePortViews);
            }
        }
        updateTitleTextSize(ori);
    }


    /**
     * 刷新兴趣选择项
     *
     * @param dsImageViews 预先储存的兴趣选项图片集合
     */
    private void refreshInterestImages(List<ImageView> dsImageViews) {
        // Tag i is read for image view i. Views past the end of interestTags are left as they are.
        for (int i = 0; i < dsImageViews.size() && i < interestTags.size(); i++) {
            // Tags are matched by name, so two tags with the same name show the same state.
            String interestStr = interestTags.get(i).getName();
            if (selectedInterests.contains(interestStr)) {
                dsImageViews.get(i).setImageDrawable(ResUtil.getDrawable(R.drawable.pc_bg_select));
            } else {
                dsImageViews.get(i).setImageDrawable(ResUtil.getDrawable(R.drawable.pc_bg_unselect));
            }
        }
    }

    /**
     * 更改标题的文本大小
     *
     * @param ori 横屏 竖屏
     */
    private void updateTitleTextSize(int ori) {
        // The sizes are read as pixel offsets and set with COMPLEX_UNIT_PX, so the pixel value is
        // not scaled a second time. Landscape uses m34 for both texts and portrait uses m26.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.m34));
            ageDetailNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.m34));
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.m26));
            ageDetailNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.m26));
        }
    }

    /**
     * Builds the presenter with this fragment as its view. The submit handlers and the retry
     * handler send requests through it.
     */
    protected HorizontalPersonlityRecommendationPresenter newPresenter() {
        return new HorizontalPersonlityRecommendationPresenter(getContext(), this);
    }

    /**
     * Starts at step 1 and binds every view group. All fields are assigned here, before the user
     * can tap anything, which the listeners rely on. The presenter's static checkStatus is reset
     * to 0 each time initView runs.
     */
    @Override
    public void initView(View rootView) {


        pageStep = 1;
        noNetworkLayout = rootView.findViewById(R.id.home_no_network_rel);
        noNetworkIcon = rootView.findViewById(R.id.network_nosigin);
        noNetworkText = rootView.findViewById(R.id.tv_network_nosign);
        initBindButtons(rootView);
        initSexViews(rootView);
        initAgeViews(rootView);
        initAgeDetailViews(rootView);
        initHeadViews(rootView);
        initInterestViews(rootView);
        initPortInterestViews(rootView);
        loadingLayout = rootView.findViewById(R.id.pc_loading);
        HorizontalPersonlityRecommendationPresenter.checkStatus = 0;


    }

    /**
     * Shows the head layout and the loading indicator straight away, and hides the account-binding
     * layout. The loading view stays until showInterestTags or showErrorCode hides it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showHead();
    }

    /**
     * 遍历年龄的详细布局
     *
     * @param selectedView 当前选择布局
     * @param index        索引下标
     */
    public void selectAgeOption(TextView selectedView, int index) {

        // Stores the tapped view's text, which the Next handler later sends as the age, then
        // clears the selection on the other nine. Example: tapping index 3 selects view 3 and
        // deselects 0 to 2 and 4 to 9.
        selectedAgeText = selectedView.getText().toString();
        selectedView.setSelected(true);
        for (int i = 0; i < ageDetailViews.size(); i++) {
            if (i == index) continue;
            ageDetailViews.get(i).setSelected(false);
        }
    }

    /**
     * 重置选择年代的详细
     */
    public void resetAgeDetailSelection() {
        // Clears all ten detail slots. It is called before a new group's texts are shown.
        for (int i = 0; i < ageDetailViews.size(); i++) {
            ageDetailViews.get(i).setSelected(false);
        }
    }

    /**
     * 重置兴趣点选项
     */
    public void resetInterestImages() {
        // Loops over the size of the landscape list and uses the same indexes on the portrait
        // list, so both need ten entries. It does not touch selectedInterests, so callers must
        // keep the two in step.
        for (int i = 0; i < interestImageViews.size(); i++) {
            interestImageViews.get(i).setImageDrawable(ResUtil.getDrawable(R.drawable.pc_bg_unselect));
            interestImagePortViews.get(i).setImageDrawable(ResUtil.getDrawable(R.drawable.pc_bg_unselect));
        }
    }

    /**
     * 重置年龄btn集合
     */
    public void resetAgeTabsExcept(int index) {
        // Passing -1 clears every tab, since no index equals -1. onSexSelected does this when the
        // age step opens.
        for (int i = 0; i < ageTabViews.size(); i++) {
            if (index == i) continue;
            ageTabViews.get(i).setSelected(false);
        }
    }

    /**
     * 显示选择年代的集合
     */
    public void showAgeDetail(String age) {
        // Switches to step 3 and fills the ten detail slots from the array for the given key. A
        // key other than the six listed leaves the old texts in place, although their selection is
        // still cleared.
        backIcon.setVisibility(View.VISIBLE);
        pageStep = 3;
        ageLayout.setVisibility(View.GONE);
        ageDetailLayout.setVisibility(View.VISIBLE);
        resetAgeDetailSelection();
        backIcon.setVisibility(View.VISIBLE);
        if (age.equals("age_00")) {
            fillAgeDetailTexts(ResUtil.getStringArray2(R.array.age_00));
        } else if (age.equals("age_90")) {
            fillAgeDetailTexts(ResUtil.getStringArray2(R.array.age_90));

        } else if (age.equals("age_80")) {
            fillAgeDetailTexts(ResUtil.getStringArray2(R.array.age_80));

        } else if (age.equals("age_70")) {
            fillAgeDetailTexts(ResUtil.getStringArray2(R.array.age_70));

        } else if (age.equals("age_60")) {
            fillAgeDetailTexts(ResUtil.getStringArray2(R.array.age_60));

        } else if (age.equals("age_50")) {
            fillAgeDetailTexts(ResUtil.getStringArray2(R.array.age_50));
        }
    }

    /**
     * Expects at least ten items. A shorter array throws ArrayIndexOutOfBoundsException at the
     * first missing index, and entries past the tenth are ignored. Selection is cleared here as
     * well, so every refill starts with nothing selected.
     */
    public void fillAgeDetailTexts(String[] items) {
        ageDetailOne.setText(items[0]);
        ageDetailTwo.setText(items[1]);
        ageDetailThree.setText(items[2]);
        ageDetailFour.setText(items[3]);
        ageDetailFive.setText(items[4]);
        ageDetailSix.setText(items[5]);
        ageDetailSeven.setText(items[6]);
        ageDetailEight.setText(items[7]);
        ageDetailNine.setText(items[8]);
        ageDetailTen.setText(items[9]);
        ageDetailOne.setSelected(false);
        ageDetailTwo.setSelected(false);
        ageDetailThree.setSelected(false);
        ageDetailFour.setSelected(false);
        ageDetailFive.setSelected(false);
        ageDetailSix.setSelected(false);
        ageDetailSeven.setSelected(false);
        ageDetailEight.setSelected(false);
        ageDetailNine.setSelected(false);
        ageDetailTen.setSelected(false);
    }

    /**
     * 当选择完性别后页面的操作
     */
    public void onSexSelected(int sex) {
        // 0 marks the male card and 1 the female card. Any other value changes no drawables but
        // still moves on to the age step.
        if (sex == 0) {
            manLayout.setBackgroundResource(R.drawable.pc_bg_select);
            femaleLayout.setBackgroundResource(R.drawable.pc_bg_unselect);
            Drawable manDrawable = ResUtil.getDrawable(R.drawable.select_man);
            manIcon.setImageDrawable(manDrawable);
            femaleIcon.setImageResource(R.drawable.pc_femail);
        } else if (sex == 1) {
            manLayout.setBackgroundResource(R.drawable.pc_bg_unselect);
            femaleLayout.setBackgroundResource(R.drawable.pc_bg_select);
            Drawable femaleDrawable = ResUtil.getDrawable(R.drawable.selected_femail);
            femaleIcon.setImageDrawable(femaleDrawable);
            manIcon.setImageResource(R.drawable.pc_man);
        }

        // Step 2 shows the age-group tabs with none selected, and the back icon becomes visible.
        pageStep = 2;
        sexLayout.setVisibility(View.GONE);
        ageLayout.setVisibility(View.VISIBLE);
        resetAgeTabsExcept(-1);
        backIcon.setVisibility(View.VISIBLE);
    }

    /**
     * A failed interest save still leaves the page through the tab switch, after a fixed failure
     * toast.
     */
    @Override
    public void showApiError(ApiException apiex) {
        showToast("保存失败");
        postTabSwitchEvent();
    }

    /**
     * A successful interest save shows the presenter's message and then leaves through the tab
     * switch.
     */
    @Override
    public void showSaveSuccess(String msg) {
        showToast(msg);
        postTabSwitchEvent();
    }

    /**
     * Sets the first visible step from the tags the presenter delivers. The network check comes
     * first: without a network the error panel shows, whatever infos holds. A null or empty list
     * starts the questions at step 1. A non-empty list opens the interest step directly and sets
     * hasInterests, so the back listener then does nothing.
     */
    @Override
    public void showInterestTags(List<InterestTag> infos) {
        setLoadingVisible(false);
        boolean isNetAvailable = NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false);
        if (isNetAvailable) {
            if (infos == null || infos.size() == 0) {
                pageStep = 1;
                hasInterests = false;
                sexLayout.setVisibility(View.VISIBLE);
                backIcon.setVisibility(View.GONE);
                skipText.setVisibility(View.VISIBLE);
            } else {
                pageStep = 4;
                hasInterests = true;
                skipText.setVisibility(View.VISIBLE);
                // If the orientation is neither landscape nor portrait, neither interest layout
                // changes.
                int ori = ResUtil.getOrientation();
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    noNetworkLayout.setVisibility(View.INVISIBLE);
                    interestLayout.setVisibility(View.VISIBLE);
                    interestPortLayout.setVisibility(View.GONE);
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    interestPortLayout.setVisibility(View.VISIBLE);
                    interestLayout.setVisibility(View.GONE);
                    noNetworkLayout.setVisibility(View.INVISIBLE);

                }
                if (infos != null) {
                    // At most ten tags are kept, one per slot. Example: 14 tags keep indices 0 to
                    // 9, while 7 tags are used as they are.
                    if (infos.size() > 10) {
                        List<InterestTag> list = new ArrayList<>(10);
                        for (int i = 0; i < 10; i++) {
                            list.add(infos.get(i));
                        }
                        interestTags = list;
                    } else {
                        interestTags = infos;
                    }
                    backIcon.setVisibility(View.GONE);
                    showRecommendTexts();
                } else {
                    postTabSwitchEvent();
                }
            }
        } else {
            // No network: only the error panel shows. Loading was already hidden above and the
            // skip text is left as it is.
            noNetworkLayout.setVisibility(View.VISIBLE);
            interestLayout.setVisibility(View.GONE);
            interestPortLayout.setVisibility(View.GONE);
            backIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 显示10种推荐兴趣标签
     */
    private void showRecommendTexts() {
        // The first ten tags fill the slots in order. Slots without a tag get an empty label.
        if (interestTags != null) {

            recommendTextOne.setText(tagNameAt(0));
            recommendTextTwo.setText(tagNameAt(1));
            recommendTextThree.setText(tagNameAt(2));
            recommendTextFour.setText(tagNameAt(3));
            recommendTextFive.setText(tagNameAt(4));
            recommendTextSix.setText(tagNameAt(5));
            recommendTextSeven.setText(tagNameAt(6));
            recommendTextEight.setText(tagNameAt(7));
            recommendTextNine.setText(tagNameAt(8));
            recommendTextTen.setText(tagNameAt(9));


            // The portrait labels get the same names, so a rotation needs no refill.
            recommendTextOnePort.setText(tagNameAt(0));
            recommendTextTwoPort.setText(tagNameAt(1));
            recommendTextThreePort.setText(tagNameAt(2));
            recommendTextFourPort.setText(tagNameAt(3));
            recommendTextFivePort.setText(tagNameAt(4));
            recommendTextSixPort.setText(tagNameAt(5));
            recommendTextSevenPort.setText(tagNameAt(6));
            recommendTextEightPort.setText(tagNameAt(7));
            recommendTextNinePort.setText(tagNameAt(8));
            recommendTextTenPort.setText(tagNameAt(9));
        }
    }

    /**
     * Returns an empty string past the end of the list. Example: with 7 tags, indices 7, 8 and 9
     * give empty labels. Those slots also ignore taps because of the index guard in the click
     * handlers.
     */
    private String tagNameAt(int i) {
        return i < interestTags.size() ? interestTags.get(i).getName() : "";
    }

    /**
     * Posts a TabSwitchEvent with type 2 on the default EventBus. The skip click, both
     * interest-save results and a failed attribute save all leave the page this way.
     */
    private void postTabSwitchEvent() {
        TabSwitchEvent tabSwitchEvent = new TabSwitchEvent();
        tabSwitchEvent.setType(2);
        EventBus.getDefault().post(tabSwitchEvent);
    }


    /**
     * 初始化年龄详细布局的组件
     */
    private void initAgeDetailViews(View rootView) {
        // Binds the ten age slots and the Next button. Next checks its input, sends the age text
        // with the sex, and on success moves to the interest step with the tags that come back.
        ageDetailLayout = rootView.findViewById(R.id.pc_age_detail_rl);

        ageDetailOne = ageDetailLayout.findViewById(R.id.age_detail_one);
        ageDetailTwo = ageDetailLayout.findViewById(R.id.age_detail_two);
        ageDetailThree = ageDetailLayout.findViewById(R.id.age_detail_three);
        ageDetailFour = ageDetailLayout.findViewById(R.id.age_detail_four);
        ageDetailFive = ageDetailLayout.findViewById(R.id.age_detail_five);
        ageDetailSix = ageDetailLayout.findViewById(R.id.age_detail_six);
        ageDetailSeven = ageDetailLayout.findViewById(R.id.age_detail_seven);
        ageDetailEight = ageDetailLayout.findViewById(R.id.age_detail_eight);
        ageDetailNine = ageDetailLayout.findViewById(R.id.age_detail_nice);
        ageDetailTen = ageDetailLayout.findViewById(R.id.age_detail_ten);
        progressControl = ageDetailLayout.findViewById(R.id.age_detail_progress_control);
        ageDetailNext = ageDetailLayout.findViewById(R.id.age_detail_next);

        ageDetailViews.add(ageDetailOne);
        ageDetailViews.add(ageDetailTwo);
        ageDetailViews.add(ageDetailThree);
        ageDetailViews.add(ageDetailFour);
        ageDetailViews.add(ageDetailFive);
        ageDetailViews.add(ageDetailSix);
        ageDetailViews.add(ageDetailSeven);
        ageDetailViews.add(ageDetailEight);
        ageDetailViews.add(ageDetailNine);
        ageDetailViews.add(ageDetailTen);
        // Each listener captures its own view and a fresh local index. Each loop pass declares a
        // new variable, so it is effectively final for the anonymous class.
        for (int i = 0; i < ageDetailViews.size(); i++) {
            TextView currage = ageDetailViews.get(i);
            int index = i;
            ageDetailViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    currage.setSelected(true);
                    // Choosing a specific age marks the progress bar as finished.
                    progressControl.setBackgroundResource(R.drawable.pc_progress_finish);
                    selectAgeOption(currage, index);
                }
            });
        }
        ageDetailNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单个按钮连击处理只处理最后一次
                if (ClickUtils.isFastClick(view.getId()))
                    return;
                // Null and the empty string are both rejected. The back handler sets the text to
                // empty when returning to step 2, so the user must pick again.
                if (selectedAgeText == null || selectedAgeText.equals("")) {
                    ToastUtil.showMessage(getContext(), ResUtil.getString3(R.string.choose_age));
                    return;
                }

                //判读网络是否可用
                boolean isNetAvilibale = NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false);
                if (!isNetAvilibale) {
                    ToastUtil.showMessage(getContext(), ResUtil.getString3(R.string.no_net_work_str));
                    return;
                }
                backIcon.setVisibility(View.VISIBLE);
                PersonalizedRequest personalizedRequest = new PersonalizedRequest();
                // Sends the stored age text and selectedSex. The reply on success is the list of
                // tags to offer.
                personalizedRequest.saveUserAttribute(selectedAgeText, selectedSex, new HttpCallback<List<InterestTag>>() {
                    @Override
                    public void onSuccess(List<InterestTag> data) {
                        // Step 4 is entered without setting hasInterests, so back can still return
                        // to the age detail step.
                        pageStep = 4;
                        ageDetailLayout.setVisibility(View.GONE);
                        // The server list is used as is, without the ten-item cap from
                        // showInterestTags. showRecommendTexts fills at most the first ten slots.
                        interestTags = data;
                        skipText.setVisibility(View.VISIBLE);
                        backIcon.setVisibility(View.VISIBLE);
                        // The images are cleared before the new names go in. Otherwise marks left
                        // from an earlier visit to step 4 would sit on the new tags, since going
                        // back already emptied selectedInterests.
                        resetInterestImages();
                        showRecommendTexts();
                        ageDetailLayout.setVisibility(View.GONE);
                        // Only the layout for the current orientation is shown.
                        // showAccordingToScreen swaps it later if the device rotates.
                        int ori = ResUtil.getOrientation();
                        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                            interestLayout.setVisibility(View.VISIBLE);
                        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                            interestPortLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ApiException apiErr) {
                        // A failed attribute save leaves the page through the tab switch instead
                        // of staying on it.
                        postTabSwitchEvent();
                    }
                });
            }
        });
    }

    /**
     * Shows a toast with the given text through ToastUtil.
     */
    private void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    /**
     * 初始化head的布局组件
     */
    private void initHeadViews(View rootView) {
        // Binds the head views and sets up the skip and back listeners, which read and change
        // pageStep.
        headLayout = rootView.findViewById(R.id.pc_all_head);
        backIcon = rootView.findViewById(R.id.pc_iv_back);
        titleText = rootView.findViewById(R.id.personCommend_title);
        skipText = rootView.findViewById(R.id.pc_jump);
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单个按钮连击处理只处理最后一次
                if (ClickUtils.isFastClick(view.getId()))
                    return;
                // Skipping hides the loading view, leaves through the tab switch and disables the
                // skip text, so repeated taps send no more events.
                setLoadingVisible(false);
                postTabSwitchEvent();
                skipText.setClickable(false);
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does nothing once hasInterests is true. Otherwise it steps from 4 to 3, 3
                // to 2 and 2 to 1. Any other step value finishes the host activity.
                if (!hasInterests) {
                    if (pageStep == 4) {
                        // Going from 4 to 3 drops every picked interest. The image marks are
                        // cleared by the next successful Next.
                        selectedInterests.clear();
                        pageStep = 3;
                        ageDetailLayout.setVisibility(View.VISIBLE);
                        interestLayout.setVisibility(View.GONE);
                        interestPortLayout.setVisibility(View.GONE);
                        skipText.setVisibility(View.GONE);
                    } else if (pageStep == 3) {
                        pageStep = 2;
                        // Clearing the age text forces a new choice before Next will send
                        // anything.
                        selectedAgeText = "";
                        ageLayout.setVisibility(View.VISIBLE);
                        ageDetailLayout.setVisibility(View.GONE);
                        skipText.setVisibility(View.GONE);
                    } else if (pageStep == 2) {
                        pageStep = 1;
                        ageDetailLayout.setVisibility(View.GONE);
                        ageLayout.setVisibility(View.GONE);
                        sexLayout.setVisibility(View.VISIBLE);
                        // INVISIBLE hides the icon on step 1 while keeping its space in the head
                        // layout.
                        backIcon.setVisibility(View.INVISIBLE);
                        skipText.setVisibility(View.VISIBLE);
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * 初始化账号绑定按钮
     */
    private void initBindButtons(View rootView) {
        // Binds the six account buttons. Each handler sets the presenter's static checkStatus
        // before it does anything else.
        yikatongLayout = rootView.findViewById(R.id.pc_yikatong);
        bindUserButton = rootView.findViewById(R.id.button);
        bindAccountButton = rootView.findViewById(R.id.button2);
        bindSkipButton = rootView.findViewById(R.id.button3);
        skipButton = rootView.findViewById(R.id.button4);
        bindAccountOnlyButton = rootView.findViewById(R.id.button5);
        closeButton = rootView.findViewById(R.id.button6);
        bindUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单个按钮连击处理只处理最后一次
                if (ClickUtils.isFastClick(view.getId()))
                    return;
                // Opens BackUserFragment through extraTransaction with checkStatus set to 1. This
                // fragment stays underneath it.
                HorizontalPersonlityRecommendationPresenter.checkStatus = 1;
                BackUserFragment backUserFragment = BackUserFragment.newInstance(2);
                backUserFragment.setBackType("BACKTYPE_POP", -1);
                extraTransaction().start(backUserFragment);
            }
        });
        bindAccountOnlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view.getId()))
                    return;
                // Sends fixed literal user fields through saveThirdUser and reports only the
                // result. Unlike bindAccountButton, it never calls showHead.
                HorizontalPersonlityRecommendationPresenter.checkStatus = 2;
                PersonalizedRequest myPersonalizedRequest = new PersonalizedRequest();
                myPersonalizedRequest.saveThirdUser("13000000000", "wwww", "demo_user", 1, 30, "beijing", new HttpCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // The Boolean reply chooses between the success toast and the failure
                        // toast.
                        if (data) {
                            ToastUtil.showMessage(getContext(), "保存用户成功，将车厂账号和听伴账号绑定成功");
                        } else {
                            ToastUtil.showMessage(getContext(), "保存用户失败，将车厂账号和听伴账号绑定失败");
                        }
                    }

                    @Override
                    public void onError(ApiException apiErr) {
                        // The error toast adds the exception text to the failure message.
                        ToastUtil.showMessage(getContext(), "保存用户失败，将车厂账号和听伴账号绑定失败" + apiErr.toString());
                    }
                });
            }
        });
        bindAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view.getId()))
                    return;
                // Sends the same request as bindAccountOnlyButton, but both outcomes then call
                // showHead to move on to the head layout.
                HorizontalPersonlityRecommendationPresenter.checkStatus = 2;
                PersonalizedRequest personalizedRequest = new PersonalizedRequest();
                personalizedRequest.saveThirdUser("13000000000", "wwww", "demo_user", 1, 30, "beijing", new HttpCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (data) {
                            ToastUtil.showMessage(getContext(), "保存用户成功，将车厂账号和听伴账号绑定成功");
                        } else {
                            ToastUtil.showMessage(getContext(), "保存用户失败，将车厂账号和听伴账号绑定失败");
                        }
                        showHead();
                    }

                    @Override
                    public void onError(ApiException apiErr) {
                        ToastUtil.showMessage(getContext(), "保存用户失败，将车厂账号和听伴账号绑定失败" + apiErr.toString());
                        showHead();
                    }
                });

            }
        });
        bindSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单个按钮连击处理只处理最后一次
                if (ClickUtils.isFastClick(view.getId()))
                    return;
                // Skips binding with checkStatus set to 1 and shows the head layout.
                HorizontalPersonlityRecommendationPresenter.checkStatus = 1;
                showHead();
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单个按钮连击处理只处理最后一次
                if (ClickUtils.isFastClick(view.getId()))
                    return;
                // Skips with checkStatus set to 0 and shows the head layout.
                HorizontalPersonlityRecommendationPresenter.checkStatus = 0;
                showHead();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler has no fast-click guard, unlike the others. It sets checkStatus to
                // 1 and shows the head layout.
                HorizontalPersonlityRecommendationPresenter.checkStatus = 1;
                showHead();
            }
        });
    }

    /**
     * 显示头布局
     */
    private void showHead() {
        // Shows the loading indicator and the head layout, and hides the account-binding layout.
        // The loading view stays until tags or an error arrive.
        setLoadingVisible(true);
        yikatongLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化性别选择框
     */
    private void initSexViews(View rootView) {
        // The sex step starts hidden. showInterestTags shows it when there are no tags.
        sexLayout = rootView.findViewById(R.id.rl_selcet_sex);
        sexLayout.setVisibility(View.GONE);
        manIcon = rootView.findViewById(R.id.pc_iv_man);
        femaleIcon = rootView.findViewById(R.id.pc_iv_femail);
        manLayout = rootView.findViewById(R.id.pc_man_rl);
        femaleLayout = rootView.findViewById(R.id.pc_femail_rl);
        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedSex is set before onSexSelected. It is the value Next later sends with
                // the age.
                selectedSex = 1;
                skipText.setVisibility(View.GONE);
                onSexSelected(1);
            }
        });
        manLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipText.setVisibility(View.GONE);
                selectedSex = 0;
                onSexSelected(0);
            }
        });
    }


    /**
     * 初始化 年龄段 布局
     */
    private void initAgeViews(View rootView) {

        // Binds the six age-group tabs and their progress bar. Each tab opens the detail list for
        // its decade.
        ageLayout = rootView.findViewById(R.id.pc_age_rl);
        ageOne = ageLayout.findViewById(R.id.age_one);
        ageTwo = ageLayout.findViewById(R.id.age_two);
        ageThree = ageLayout.findViewById(R.id.age_three);
        ageFour = ageLayout.findViewById(R.id.age_four);
        ageFive = ageLayout.findViewById(R.id.age_five);
        ageSix = ageLayout.findViewById(R.id.age_six);
        ageProgress = ageLayout.findViewById(R.id.age_durition_progress);
        ageTabViews.add(ageOne);
        ageTabViews.add(ageTwo);
        ageTabViews.add(ageThree);
        ageTabViews.add(ageFour);
        ageTabViews.add(ageFive);
        ageTabViews.add(ageSix);
        for (int i = 0; i < ageTabViews.size(); i++) {
            TextView currentage = ageTabViews.get(i);
            int index = i;
            ageTabViews.get(i).setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View view) {
                    // The tapped tab is selected first, and resetAgeTabsExcept then clears the
                    // rest.
                    currentage.setSelected(true);
                    resetAgeTabsExcept(index);
                    ageProgress.setBackgroundResource(R.drawable.pc_progress_select);
                    progressControl.setBackgroundResource(R.drawable.pc_progress_select);
                    skipText.setVisibility(View.GONE);
                    selectedAgeGroup = "age_00";
                    // Example: the third tab, index 2, opens the age_80 list. Only the key passed
                    // to showAgeDetail sets which texts appear.
                    if (index == 0) {
                        showAgeDetail("age_00");
                    } else if (index == 1) {
                        showAgeDetail("age_90");

                    } else if (index == 2) {
                        showAgeDetail("age_80");
                    } else if (index == 3) {
                        showAgeDetail("age_70");

                    } else if (index == 4) {
                        showAgeDetail("age_60");
                    } else if (index == 5) {
                        showAgeDetail("age_50");
                    }
                }
            });
        }
    }

    /**
     * 初始化兴趣选择布局
     */
    private void initInterestViews(View rootView) {

        // Binds the landscape interest labels, images and submit text, and sets up the selection
        // and submit handlers.
        interestLayout = rootView.findViewById(R.id.intesting_cslayout);

        recommendTextOne = rootView.findViewById(R.id.recommend_text_one);
        recommendTextTwo = rootView.findViewById(R.id.recommend_text_two);
        recommendTextThree = rootView.findViewById(R.id.recommend_text_three);
        recommendTextFour = rootView.findViewById(R.id.recommend_text_four);
        recommendTextFive = rootView.findViewById(R.id.recommend_text_five);
        recommendTextSix = rootView.findViewById(R.id.recommend_text_six);
        recommendTextSeven = rootView.findViewById(R.id.recommend_text_seven);
        recommendTextEight = rootView.findViewById(R.id.recommend_text_eight);
        recommendTextNine = rootView.findViewById(R.id.recommend_text_nice);
        recommendTextTen = rootView.findViewById(R.id.recommend_text_ten);
        interestSubmitText = rootView.findViewById(R.id.interstedSubmit);

        recommendImageOne = rootView.findViewById(R.id.recommend_image_one);
        recommendImageTwo = rootView.findViewById(R.id.recommend_image_two);
        recommendImageThree = rootView.findViewById(R.id.recommend_image_three);
        recommendImageFour = rootView.findViewById(R.id.recommend_image_four);
        recommendImageFive = rootView.findViewById(R.id.recommend_image_five);
        recommendImageSix = rootView.findViewById(R.id.recommend_image_six);
        recommendImageSeven = rootView.findViewById(R.id.recommend_image_seven);
        recommendImageEight = rootView.findViewById(R.id.recommend_image_eight);
        recommendImageNine = rootView.findViewById(R.id.recommend_image_nice);
        recommendImageTen = rootView.findViewById(R.id.recommend_image_ten);
        interestImageViews.add(recommendImageOne);
        interestImageViews.add(recommendImageTwo);
        interestImageViews.add(recommendImageThree);
        interestImageViews.add(recommendImageFour);
        interestImageViews.add(recommendImageFive);
        interestImageViews.add(recommendImageSix);
        interestImageViews.add(recommendImageSeven);
        interestImageViews.add(recommendImageEight);
        interestImageViews.add(recommendImageNine);
        interestImageViews.add(recommendImageTen);

        // A tap toggles the tag name in selectedInterests and changes only the landscape image.
        // The portrait images catch up on rotation through refreshInterestImages.
        for (int i = 0; i < interestImageViews.size(); i++) {
            int index = i;
            interestImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Slots without a tag ignore taps, which keeps get(index) within bounds.
                    if (index >= interestTags.size()) return;
                    String interestStr = interestTags.get(index).getName();

                    // Example: tapping a slot whose name is not yet picked adds it and shows the
                    // select background. Tapping it again removes the name and shows unselect.
                    // Slots with the same name share a single entry.
                    if (!selectedInterests.contains(interestStr)) {
                        selectedInterests.add(interestStr);
                        interestImageViews.get(index).setImageDrawable(ResUtil.getDrawable(R.drawable.pc_bg_select));

                    } else {
                        interestImageViews.get(index).setImageDrawable(ResUtil.getDrawable(R.drawable.pc_bg_unselect));
                        selectedInterests.remove(interestStr);
                    }


                }
            });

        }

        // Needs at least one pick and a network. The text is made unclickable before the presenter
        // sends the list, so a second tap cannot send it again. The result comes back through
        // showSaveSuccess or showApiError.
        interestSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //单个按钮连击处理只处理最后一次
                if (ClickUtils.isFastClick(view.getId()))
                    return;
                if (selectedInterests.size() == 0) {
                    ToastUtil.showMessage(getContext(), getResources().getString(R.string.slect_intersting));
                } else {
                    //判读网络是否可用
                    boolean isNetAvilibale = NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false);
                    if (!isNetAvilibale) {
                        ToastUtil.showMessage(getContext(), ResUtil.getString3(R.string.no_net_work_str));
                        return;
                    }
                    interestSubmitText.setClickable(false);
                    ((HorizontalPersonlityRecommendationPresenter) mPresenter).saveInterestTags(selectedInterests);
                }

            }
        });
    }

    /**
     * Mirrors initInterestViews for the portrait layout. It shares interestTags and
     * selectedInterests and updates only the portrait images on a tap.
     */
    private void initPortInterestViews(View rootView) {
        interestPortLayout = rootView.findViewById(R.id.intesting_cslayout_port);

        recommendTextOnePort = rootView.findViewById(R.id.recommend_text_one_port);
        recommendTextTwoPort = rootView.findViewById(R.id.recommend_text_two_port);
        recommendTextThreePort = rootView.findViewById(R.id.recommend_text_three_port);
        recommendTextFourPort = rootView.findViewById(R.id.recommend_text_four_port);
        recommendTextFivePort = rootView.findViewById(R.id.recommend_text_five_port);
        recommendTextSixPort = rootView.findViewById(R.id.recommend_text_six_port);
        recommendTextSevenPort = rootView.findViewById(R.id.recommend_text_seven_port);
        recommendTextEightPort = rootView.findViewById(R.id.recommend_text_eight_port);
        recommendTextNinePort = rootView.findViewById(R.id.recommend_text_nice_port);
        recommendTextTenPort = rootView.findViewById(R.id.recommend_text_ten_port);
        interestSubmitPortText = rootView.findViewById(R.id.interstedSubmit_port);

        recommendImageOnePort = rootView.findViewById(R.id.recommend_image_one_port);
        recommendImageTwoPort = rootView.findViewById(R.id.recommend_image_two_port);
        recommendImageThreePort = rootView.findViewById(R.id.recommend_image_three_port);
        recommendImageFourPort = rootView.findViewById(R.id.recommend_image_four_port);
        recommendImageFivePort = rootView.findViewById(R.id.recommend_image_five_port);
        recommendImageSixPort = rootView.findViewById(R.id.recommend_image_six_port);
        recommendImageSevenPort = rootView.findViewById(R.id.recommend_image_seven_port);
        recommendImageEightPort = rootView.findViewById(R.id.recommend_image_eight_port);
        recommendImageNinePort = rootView.findViewById(R.id.recommend_image_nice_port);
        recommendImageTenPort = rootView.findViewById(R.id.recommend_image_ten_port);
        interestImagePortViews.add(recommendImageOnePort);
        interestImagePortViews.add(recommendImageTwoPort);
        interestImagePortViews.add(recommendImageThreePort);
        interestImagePortViews.add(recommendImageFourPort);
        interestImagePortViews.add(recommendImageFivePort);
        interestImagePortViews.add(recommendImageSixPort);
        interestImagePortViews.add(recommendImageSevenPort);
        interestImagePortViews.add(recommendImageEightPort);
        interestImagePortViews.add(recommendImageNinePort);
        interestImagePortViews.add(recommendImageTenPort);

        for (int i = 0; i < interestImagePortViews.size(); i++) {
            int index = i;
            interestImagePortViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Slots past the end of interestTags ignore taps, as in landscape.
                    if (index >= interestTags.size()) return;
                    String interestStr = interestTags.get(index).getName();

                    if (!selectedInterests.contains(interestStr)) {
                        selectedInterests.add(interestStr);
                        interestImagePortViews.get(index).setImageDrawable(ResUtil.getDrawable(R.drawable.pc_bg_select));

                    } else {
                        interestImagePortViews.get(index).setImageDrawable(ResUtil.getDrawable(R.drawable.pc_bg_unselect));
                        selectedInterests.remove(interestStr);
                    }


                }
            });

        }

        // Disables only the portrait submit text. The landscape one keeps its own clickable state.
        interestSubmitPortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //单个按钮连击处理只处理最后一次
                if (ClickUtils.isFastClick(view.getId()))
                    return;
                if (selectedInterests.size() == 0) {
                    ToastUtil.showMessage(getContext(), getResources().getString(R.string.slect_intersting));
                } else {
                    //判读网络是否可用
                    boolean isNetAvilibale = NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false);
                    if (!isNetAvilibale) {
                        ToastUtil.showMessage(getContext(), ResUtil.getString3(R.string.no_net_work_str));
                        return;
                    }
                    interestSubmitPortText.setClickable(false);
                    ((HorizontalPersonlityRecommendationPresenter) mPresenter).saveInterestTags(selectedInterests);
                }

            }
        });
    }

    /**
     * Hides loading and both interest layouts and shows the error panel. The skip text stays
     * visible so the user can still leave. Code 604 picks the timeout message and any other code
     * the general failure message.
     */
    @Override
    public void showErrorCode(String code) {
        setLoadingVisible(false);
        ViewUtils.setVisibilityIfChanged(noNetworkLayout, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(interestLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(interestPortLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(backIcon, View.GONE);
        ViewUtils.setVisibilityIfChanged(skipText, View.VISIBLE);
        if (noNetworkIcon != null) {
            noNetworkIcon.setImageResource(R.drawable.timerout);
            if (code.equals("604")) {
                noNetworkText.setText(R.string.home_network_timerout);

            } else {
                noNetworkText.setText(R.string.home_network_failed);
            }

            // Tapping the icon retries: loading shows, the panel hides, the head layout shows and
            // the presenter reloads the tags. Each call to showErrorCode sets a new listener in
            // place of the old one.
            noNetworkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setLoadingVisible(true);
                    ViewUtils.setVisibilityIfChanged(noNetworkLayout, View.INVISIBLE);
                    showHead();
                    ((HorizontalPersonlityRecommendationPresenter) mPresenter).loadInterestTags();

                }
            });
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden indicator takes up no space in the layout.
     */
    private void setLoadingVisible(boolean show) {
        ViewUtils.setVisibilityIfChanged(loadingLayout, show ? View.VISIBLE : View.GONE);
    }
}
