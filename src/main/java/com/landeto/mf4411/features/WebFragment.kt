/*
 * Shows a web page in an embedded WebView at the address passed in navigation arguments. When the
 * view is created, it first enables cookies (including third-party cookies for this WebView),
 * JavaScript, zoom and wide-viewport settings. Only then does it load the address, so the first
 * request already runs with those settings.
 */
package com.landeto.mf4411.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.BaseViewModelFragment
import unnamed.FragmentWebBinding
import unnamed.WebArgs

class WebFragment :
    BaseViewModelFragment<BaseViewModel, FragmentWebBinding>() {
    /**
     * Read lazily from the fragment's arguments and accessed through getArgsViewModel.
     */
    private val argsViewModel = navArgs<WebArgs>()
    override val viewModel: BaseViewModel by viewModel()

    fun getArgsViewModel() = argsViewModel.value

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentWebBinding.inflate(layoutInflater, container, false)

    fun configureWebView() {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(binding.webView, true)
        }
        binding.webView.settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWebView()

        // With a null url nothing is loaded and the WebView stays empty.
        getArgsViewModel().url?.run {
            binding.webView.loadUrl(this)
        }
    }
}
