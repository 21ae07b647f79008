/*
 * Shows a parking tariff's details using data carried in its launch Intent. The companion's
 * newIntent writes the time frames, partner URL and partner name under fixed keys, and onCreate
 * reads them back under the same keys. initViews must run before the extras are read, because it
 * creates the adapter that receives the time frames and wires the FAQ and website buttons to
 * ACTION_VIEW intents. Each optional part of the screen is made visible when its data is present
 * and gone otherwise.
 */
package com.landeto.mf4411.features.checkout.tariffs.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.domain.tariffs.TariffTimeFrame
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityTariffDetailBinding
import unnamed.AppEnvironment
import unnamed.TariffDetailViewModel
import unnamed.TariffTimeFrameAdapter
import unnamed.gone
import unnamed.safeLet
import unnamed.visible

class TariffDetailActivity : BaseViewBindingMVVMActivity<TariffDetailViewModel, ActivityTariffDetailBinding>() {

    /**
     * Resolved lazily through Koin's viewModel delegate and returned unchanged by
     * provideViewModel.
     */
    override val viewModel by viewModel<TariffDetailViewModel>()

    fun provideViewModel(): TariffDetailViewModel = viewModel

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityTariffDetailBinding {
        return ActivityTariffDetailBinding.inflate(layoutInflater)
    }

    private var adapter: TariffTimeFrameAdapter? = null

    private fun initViews() {
        adapter = TariffTimeFrameAdapter(this@TariffDetailActivity)
        viewBinding.recycler.apply {
            // Qualified with the activity label because inside apply a bare adapter would name the
            // RecyclerView's own adapter property.
            adapter = this@TariffDetailActivity.adapter
            scheduleLayoutAnimation()
        }

        viewBinding.btnAvailableLocationFaq.setOnClickListener(::openFaqUrl)
        viewBinding.btnWebsite.setOnClickListener(this::openPartnerWebsite)
    }

    /**
     * The unused view parameter lets this function be passed as a method reference where a click
     * listener is expected.
     */
    private fun openFaqUrl(view: View) {
        val faqUrl = getString(R.string.tariff_faq_url)
        val openFaqUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl))
        startActivity(openFaqUrlIntent)
    }

    private fun openPartnerWebsite(view: View) {
        val openCityWebsiteIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(AppEnvironment.current().websiteUrl()))
        startActivity(openCityWebsiteIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()

        @Suppress("DEPRECATION")
        val tariffTimeFrames: ArrayList<TariffTimeFrame>? =
            intent.extras?.getParcelableArrayList("tariff_timeframes")

        // The list and its description are only shown when time frames were passed in
        val hasTimeFrames = tariffTimeFrames
            ?.let { it.toList() }
            ?.also {
                adapter?.setTariffTimeFrames(it)
                with(viewBinding) {
                    recycler.visible()
                    tariffDescription.visible()
                }
            } != null

        // Reached when the extra is absent.
        if (!hasTimeFrames) with(viewBinding) {
            recycler.gone()
            tariffDescription.gone()
        }

        // The lambda's result is the button returned by apply, which is never null, so the elvis
        // branch below hides the button only when safeLet itself yields null.
        safeLet(
            intent.extras?.getString("tariff_partner_urls"),
            intent.extras?.getString("tariff_partner_name"),
        ) { safeTariffUrl: String, safeTariffPartnerName: String ->
            viewBinding.btnAvailableLocationUrl.apply {
                // The partner name is substituted into the resource's format pattern.
                setLabel(String.format(
                    getString(R.string.parking_tariffs_detail_city),
                    safeTariffPartnerName,
                ))

                setOnClickListener {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(safeTariffUrl)),
                    )
                }
                visible()
            }
        } ?: with(viewBinding.btnAvailableLocationUrl) {
            gone()
        }

        adapter?.setTariffTimeFrames(tariffTimeFrames)
    }

    companion object {

        fun newIntent(
            context: Context,
            tariffTimeFrames: List<TariffTimeFrame>?,
            tariffPartnerUrl: String?,
            partnerName: String,
        ): Intent {
            val intent = Intent(context, TariffDetailActivity::class.java)
            // The time frames are copied into an ArrayList only when given; otherwise the key is
            // left out, and onCreate then hides the list and its description.
            if (tariffTimeFrames != null) {
                intent.putExtra("tariff_timeframes", ArrayList(tariffTimeFrames))
            }
            // A null URL is still written, so reading it back yields null and the partner URL
            // button is hidden.
            intent.putExtra("tariff_partner_urls", tariffPartnerUrl)
            intent.putExtra("tariff_partner_name", partnerName)
            return intent
        }
    }
}
