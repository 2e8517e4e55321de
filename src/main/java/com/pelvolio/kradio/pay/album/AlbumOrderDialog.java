/*
 * Shows the album purchase dialog as a tabbed pager with one page per supported pay method. The
 * PlayItem given to newInstance is stored in the arguments and read back in initData. bindViews
 * then asks the AlbumOrderPresenter for the album details, and showAlbumDetails builds the tab
 * titles and page fragments, sets a fresh adapter and binds the tabs. tabTitles, pageFragments and
 * albumDetails are shared by that flow, by the pager adapter and by the configuration-change
 * rebuild, which reuses the last albumDetails to recreate the pages.
 */
package com.pelvolio.kradio.pay.album;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.widget.viewpager.UniversalViewPager;
import com.pelvolio.kradio.pay.base.PayBaseDialogFragment;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AlbumDetailsPayMethod;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumOrderDialog extends PayBaseDialogFragment<AlbumOrderPresenter> implements View.OnClickListener, AlbumDetailsView
{

    private TabLayout tabLayout;
    private ConstraintLayout rootLayout;
    private UniversalViewPager viewPager;
    /**
     * Titles of the shown tabs, index-aligned with pageFragments; the adapter reads both lists
     * live, so they must be replaced together.
     */
    private List<String> tabTitles;
    private List<Fragment> pageFragments;
    private PlayItem playItem;
    private AlbumDetails albumDetails;

    /**
     * The dialog and its pages read the PlayItem under the same arguments key, so it must match
     * initData. Width and height of -2 are ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog
     * sizes to its content.
     */
    public static AlbumOrderDialog newInstance(PlayItem playItem)
    {
        AlbumOrderDialog dialogFragment = new AlbumOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paySubjectId", playItem);
        dialogFragment.setArguments(bundle);
        dialogFragment.setGravity(Gravity.CENTER);
        dialogFragment.setWidth(-2);
        dialogFragment.setHeight(-2);
        return dialogFragment;
    }

    @Override
    public void initData()
    {
        this.playItem = getArguments().getParcelable("paySubjectId");
    }

    /**
     * Resolved once when the class is initialised, so a later configuration change does not
     * re-read it.
     */
    private static final int pageMargin = ResUtil.getDimenPixelSize(R.dimen.m50);

    @Override
    protected View createContentView()
    {
        return View.inflate(getActivity(),
                R.layout.dialog_fragment_order_album,
                null);
    }

    @Override
    public void initView(View rootView)
    {
        tabLayout = rootView.findViewById(R.id.tab_pay);
        rootLayout = rootView.findViewById(R.id.rootLayout);
        viewPager = rootView.findViewById(R.id.vp_pay);
        viewPager.setBottomMargin(pageMargin);
        viewPager.setPadding(0, -pageMargin, 0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // Posted to the pager so the rebuild runs later on the main thread, after the
        // configuration change has been dispatched.
        viewPager.post(() -> {
            try
            {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(rootLayout);
                // Re-read here rather than cached, so the title and album widths follow the
                // dimension resource of the new configuration.
                int dialogWidth = ResUtil.getDimenPixelSize(R.dimen.order_dialog_width);
                constraintSet.constrainWidth(R.id.tv_title, dialogWidth);
                constraintSet.constrainWidth(R.id.cl_album, dialogWidth);
                constraintSet.applyTo(rootLayout);
                // Old pages are removed synchronously so they are gone before showAlbumDetails
                // creates new fragment instances and a new adapter. The state-loss variant lets
                // this run even after the host state has been saved.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment fragment : pageFragments)
                {
                    transaction.remove(fragment);
                }
                transaction.commitNowAllowingStateLoss();
                pageFragments.clear();
                // Rebuilds the pages from the last loaded details, the same path a presenter
                // result takes.
                showAlbumDetails(albumDetails);
            }
            catch (Exception e)
            {
                // Any failure in the rebuild is printed and otherwise ignored, leaving the dialog
                // as it was.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void bindViews()
    {
        // Details are requested only when a PlayItem was passed and its album id is non-empty.
        // Long.valueOf throws NumberFormatException for a non-numeric id.
        if (playItem != null)
        {
            String albumId = playItem.getAlbumId();
            if (TextUtils.isEmpty(albumId))
            {
                return;
            }
            presenter.loadAlbumDetails(Long.valueOf(albumId));
        }
    }

    private void applySize()
    {
        // setupWithViewPager creates the tabs from the adapter's page titles, so it must run after
        // reportPageShow has set the adapter; the loop then sets each tab text again from
        // tabTitles.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.size(); i++)
        {
            tabLayout.getTabAt(i).setText(tabTitles.get(i));
        }
    }

    private void reportPageShow()
    {
        // A new adapter is created on each call so the pager picks up the freshly built
        // pageFragments.
        viewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
    }


    private class OrderPagerAdapter extends FragmentPagerAdapter
    {

        public OrderPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int i)
        {
            if (pageFragments != null && pageFragments.size() != 0)
            {
                return pageFragments.get(i);
            }
            return null;
        }

        @Override
        public int getCount()
        {
            return pageFragments == null || pageFragments.size() == 0 ? 0 : pageFragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position)
        {
            // Relies on tabTitles having an entry for every page; this holds because both lists
            // keep exactly the pay types 0 and 1, in the same order.
            return tabTitles.get(position);
        }
    }

    private void setupPayMethods(AlbumDetails albumDetails)
    {
        // Example: pay methods of types [1, 2, 0] give titles [name of type 1, name of type 0] and
        // pages [AlbumRmbFragment, AlbumYunbiFragment]; the type 2 entry gets neither a tab nor a
        // page.
        tabTitles = new ArrayList<>();
        for (int index = 0; index < albumDetails.getPayMethod().size(); index++)
        {
            AlbumDetailsPayMethod payMethod = albumDetails.getPayMethod().get(index);
            if (payMethod.getPayType() == 0 || payMethod.getPayType() == 1)
            {
                tabTitles.add(payMethod.getPayTypeName());
            }
        }

        // Visibility follows the total number of pay methods, not the number of tabs built, so in
        // the example above the tab bar is shown.
        if (albumDetails.getPayMethod().size() <= 1)
        {
            tabLayout.setVisibility(View.GONE);
        }
        else
        {
            tabLayout.setVisibility(View.VISIBLE);
        }

        pageFragments = new ArrayList<>();
        for (AlbumDetailsPayMethod payMethod : albumDetails.getPayMethod())
        {

            if (payMethod.getPayType() == 0)
            {
                pageFragments.add(AlbumYunbiFragment.newInstance(playItem));
            }
            else if (payMethod.getPayType() == 1)
            {
                pageFragments.add(AlbumRmbFragment.newInstance(playItem));
            }

        }
    }

    @Override
    public void showAlbumDetails(AlbumDetails albumDetails)
    {
        // Kept so onConfigurationChanged can rebuild the pages without a new request. The three
        // calls must stay in this order: lists first, then adapter, then tabs.
        this.albumDetails = albumDetails;
        setupPayMethods(albumDetails);
        reportPageShow();
        applySize();
    }

    @Override
    public void loadBalance()
    {

    }

    @Override
    protected AlbumOrderPresenter createPresenter()
    {
        return new AlbumOrderPresenter(this);
    }

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    @Override
    public void setLoading(String text, boolean isError)
    {

    }

    @Override
    public boolean useEventBus()
    {
        return false;
    }

    @Override
    public String getPageId()
    {
        return "160001";
    }

    @Override
    public boolean shouldReportPage()
    {
        return true;
    }
}
