/*
 * Shows the user's coin count and a QR code image, and switches coin_main_layout between two
 * constraint sets depending on screen type. The ViewModel and the portrait constraints are set up
 * in onCreate, and the default constraints are taken from the inflated view in initView.
 * onViewCreated then observes three LiveData values: the QR URL loads the image, the coin count
 * updates the scrolling number, and the login state toggles the coin area and triggers a count
 * refresh. showAccordingToScreen swaps the constraint set and then reapplies the login-dependent
 * visibility.
 */
package com.pelvolio.kradio.coin

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.Group
import android.support.constraint.Guideline
import android.view.View
import android.widget.ImageView
import com.pelvolio.kradio.pelvolio.R
import com.pelvolio.kradio.lib.base.mvp.IPresenter
import com.pelvolio.kradio.lib.base.ui.BaseFragment
import com.pelvolio.kradio.lib.utils.LogUtils
import com.pelvolio.kradio.lib.utils.ResourceUtils
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader
import com.pelvolio.view.ScrollNumberView

class CoinFragment : BaseFragment() {
    override fun addFragmentRootViewPadding(view: View) {
        // 不需要在父容器处理小窗间距
    }

    /**
     * Empty override, so no status-bar layout adjustment is made for this view.
     */
    override fun changeViewLayoutForStatusBar(view: View) {
    }

    companion object

    private lateinit var mViewModel: CoinViewModel

    /**
     * Constraints of coin_main_layout as inflated from fragment_coin, captured in initView and
     * reapplied whenever the screen type is not 1.
     */
    private var defaultConstraintSet = ConstraintSet()
    /**
     * Constraints read from the fragment_coin_portrait resource in onCreate without inflating it,
     * and applied when the screen type is 1.
     */
    private var portraitConstraintSet = ConstraintSet()

    override fun createPresenter(): IPresenter {
        return newPresenter()
    }

    override fun initView(view: View?) {
        defaultConstraintSet.clone(view!!.findViewById<View>(R.id.coin_main_layout) as ConstraintLayout)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_coin
    }

    protected fun newPresenter(): CoinP {
        return CoinP()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(CoinViewModel::class.java)
        portraitConstraintSet.clone(context, R.layout.fragment_coin_portrait)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A listener that does nothing still makes the image clickable, so taps on the QR code
        // stop at it instead of reaching views behind it.
        requireView().findViewById<ImageView>(R.id.qrCode).setOnClickListener(EmptyClickListener)

        mViewModel.qrCodeUrl.observe(this, object : Observer<String> {
            override fun onChanged(url: String?) {
                // Every new URL reloads the qrCode image through ImageLoader, with this fragment
                // passed along with the URL.
                ImageLoader.getInstance().displayImage(this@CoinFragment, url, requireView().findViewById(R.id.qrCode))
            }
        })

        mViewModel.coinCount.observe(this, object : Observer<Int> {
            override fun onChanged(coinCount: Int?) {
                LogUtils.d("coin", "coinCount=${coinCount}")
                val scrollNumberView: ScrollNumberView = requireView().findViewById(R.id.scrollNumberView)
                scrollNumberView.update(coinCount!!)

            }
        })
        mViewModel.loginState.observe(this, object : Observer<Boolean> {
            override fun onChanged(isLogin: Boolean?) {
                LogUtils.d("coin", "登录状态:$isLogin")
                // Visibility is updated on every login change, but the count is fetched only when
                // logged in; when logged out, updateCoinVisibility resets the number view instead.
                updateCoinVisibility(isLogin!!)

                if (isLogin!!) {
                    mViewModel.refreshCoinCount()
                }
            }
        })
    }

    override fun showAccordingToScreen(type: Int) {
        super.showAccordingToScreen(type)
        if (type == 1) {
            portraitConstraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.coin_main_layout))
        } else {
            defaultConstraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.coin_main_layout))
        }
        // A ConstraintSet carries its own visibility and guideline values, so applying one can
        // undo the login-dependent state; it is set again here.
        updateCoinVisibility(mViewModel.loginState.value as Boolean)
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Logged in, the coin group shows and the vertical guideline sits at 50%. Logged out, the
     * group is hidden and the guideline moves to 15% when orientation is 1, or to 100% otherwise.
     * The number view is also reset, so an old count does not remain when the group is shown
     * again.
     */
    fun updateCoinVisibility(isLogin: Boolean) {
        if (isLogin) {
            (requireView().findViewById<Group>(R.id.groupCoin)).visibility = View.VISIBLE
            (requireView().findViewById<Guideline>(R.id.guidelineV)).setGuidelinePercent(0.5f)
        } else {
            (requireView().findViewById<Group>(R.id.groupCoin)).visibility = View.GONE
            if (ResourceUtils.getOrientation() == 1) {
                (requireView().findViewById<Guideline>(R.id.guidelineV)).setGuidelinePercent(0.15f)
            } else {
                (requireView().findViewById<Guideline>(R.id.guidelineV)).setGuidelinePercent(1f)

            }
            requireView().findViewById<ScrollNumberView>(R.id.scrollNumberView).reset()
        }

    }

    /**
     * Only defers to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
