/*
 * Shows a swipeable six-slide promotion for the pro offer and a register button that opens a
 * registration page in the browser. In onViewCreated each PromoSlide gets an image, a title and a
 * description from resources and goes into the slides list. The inner adapter serves those same
 * instances to the view pager as pages, and the tab indicator is linked to the pager. A register
 * tap asks the view model for a result. The observer that receives it opens the registration page
 * in an external browser.
 */
package com.landeto.mf4411.features.profile.pro.promo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.ContextUtils
import unnamed.FragmentProPromoBinding
import unnamed.PromoSlide
import unnamed.ProPromoViewModel

class ProPromoFragment : BaseViewModelFragment<ProPromoViewModel, FragmentProPromoBinding>() {
    
    override val viewModel: ProPromoViewModel by viewModel()
    
    /**
     * Read by SlidesAdapter for its page count and pages, so it must be assigned before the
     * adapter is attached. onViewCreated fills it first.
     */
    private lateinit var slides: ArrayList<PromoSlide>
    
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentProPromoBinding {
        return FragmentProPromoBinding.inflate(layoutInflater, container, false)
    }
    
    /**
     * This screen offers no pull-to-refresh layout to the base class.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = null
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Every slide is built the same way: one drawable plus a title and a description string,
        // read from the view's context.
        val slide1 = PromoSlide()
        slide1.setImageRes(R.drawable.ic_pro_promo_slide1)
        slide1.setTitle(view.context.getString(R.string.pro_promo_carroussel_initial_title))
        slide1.setDescription(view.context.getString(R.string.pro_promo_carroussel_initial_description))
        
        val slide2 = PromoSlide()
        slide2.setImageRes(R.drawable.ic_pro_promo_slide2)
        slide2.setTitle(view.context.getString(R.string.pro_promo_carroussel_management_title))
        slide2.setDescription(view.context.getString(R.string.pro_promo_carroussel_management_description))
        
        val slide3 = PromoSlide()
        slide3.setImageRes(R.drawable.ic_pro_promo_slide3)
        slide3.setTitle(view.context.getString(R.string.pro_promo_carroussel_costs_title))
        slide3.setDescription(view.context.getString(R.string.pro_promo_carroussel_costs_description))
        
        val slide4 = PromoSlide()
        slide4.setImageRes(R.drawable.ic_pro_promo_slide4)
        slide4.setTitle(view.context.getString(R.string.pro_promo_carroussel_control_title))
        slide4.setDescription(view.context.getString(R.string.pro_promo_carroussel_control_description))
        
        val slide5 = PromoSlide()
        slide5.setImageRes(R.drawable.ic_pro_promo_slide5)
        slide5.setTitle(view.context.getString(R.string.pro_promo_carroussel_overview_title))
        slide5.setDescription(view.context.getString(R.string.pro_promo_carroussel_overview_description))
        
        val slide6 = PromoSlide()
        slide6.setImageRes(R.drawable.ic_pro_promo_slide6)
        slide6.setTitle(view.context.getString(R.string.pro_promo_carroussel_services_title))
        slide6.setDescription(view.context.getString(R.string.pro_promo_carroussel_services_description))
        
        slides = ArrayList()
        slides.addAll(
            arrayOf(
                slide1,
                slide2,
                slide3,
                slide4,
                slide5,
                slide6
            )
        )
        
        val binding = binding
        // A ViewPager2 keeps its pages in an internal RecyclerView as its first child, and turning
        // off overscroll there removes the edge glow. The safe cast skips the change if that child
        // is not a RecyclerView.
        binding.viewPager.getChildAt(0).apply {
            (this as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        // The adapter is set only while attached to an activity. Its pages live in this screen's
        // child fragment manager and follow the view's lifecycle.
        activity?.let { binding.viewPager.adapter = SlidesAdapter(it) }
        
        // The configuration lambda is empty, so the indicator gets one tab per page with no text
        // or icon and only tracks the current position.
        TabLayoutMediator(binding.indicator, binding.viewPager) { _, _ -> }.attach()
        
        binding.registerButton.setOnClickListener(this::onRegisterClick)
    }
    
    private fun onRegisterClick(view: View) {
        fun openRegisterPage(userId: String?) {
            // Runs before the browser opens, so a later value on the same LiveData does not start
            // a second browser. Each tap adds a new observer, and this call clears all of them for
            // the view owner.
            viewModel.registerResult().removeObservers(viewLifecycleOwner)
            val lang = ContextUtils.getLanguage(requireContext())
            // The register path string is formatted with the language, the user id and the
            // language again. A null user id is passed through as is.
            val registerURL = "https://account.example/" + getString(
                R.string.website_register_pro, lang, userId, lang
            )
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(registerURL)))
        }
        // The observer is registered before the request, so it can receive the result that the
        // request produces.
        viewModel.registerResult().observe(viewLifecycleOwner, ::openRegisterPage)
        viewModel.requestRegister()
    }
    
    /**
     * Pages are kept in this fragment's child fragment manager and follow the view lifecycle.
     * Being inner lets the adapter read the fragment's slides list.
     */
    inner class SlidesAdapter constructor(fa: FragmentActivity) :
        FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        
        override fun getItemCount(): Int = slides.size
        
        /**
         * Returns the prebuilt slide instance for the position rather than creating a new
         * fragment.
         */
        override fun createFragment(position: Int): Fragment = slides[position]
    }
}
