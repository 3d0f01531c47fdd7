/*
 * Opens a TrueConf call page in a WebView with JavaScript and DOM storage turned on. The spinner
 * shows from the start and hides when a page finishes. The screen has no top bar or navigation of
 * its own.
 */
package com.es.ovisit.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.es.lib.android.mvvm.Error
import com.es.ovisit.base.BaseViewModel
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.FragmentWebBinding
import com.es.ovisit.showSnackbar

/**
 * The call screen: opens the TrueConf link from the "url" argument in the web view.
 */
class TrueConfFragment : BaseVisitFragment() {

    /**
     * No requests are made here; the plain BaseViewModel only serves the base fragment.
     */
    override val viewModel by viewModels<BaseViewModel>()

    private lateinit var binding: FragmentWebBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.isVisible = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hidden after every finished page, so later navigations inside the call page
                // leave it off.
                binding.progressBar.isVisible = false
            }
        }
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Lets the call page start its audio and video without a tap from the user.
            mediaPlaybackRequiresUserGesture = false
        }
        // A missing "url" argument throws here through !!.
        binding.webView.loadUrl(requireArguments().getString("url")!!)
    }

    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
