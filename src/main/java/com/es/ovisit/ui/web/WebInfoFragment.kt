/*
 * Shows an information page in a WebView under a top bar titled with the information string. The
 * spinner is hidden once a page finishes loading.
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
import com.es.ovisit.R
import com.es.ovisit.base.BaseViewModel
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.FragmentWebInfoBinding
import com.es.ovisit.showSnackbar

/**
 * Shows the information page given by the "url" argument of the view_info destination.
 */
class WebInfoFragment : BaseVisitFragment() {

    override val viewModel: BaseViewModel by viewModels()
    private lateinit var binding: FragmentWebInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopBar(binding.topBar, R.string.title_information, true, false)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Unlike the payment and call screens, this override does not call super; it only
                // hides the spinner.
                binding.progressBar.isVisible = false
            }
        }
        // Only JavaScript is enabled here; DOM storage and media autoplay stay at the WebView
        // defaults.
        binding.webView.settings.javaScriptEnabled = true
        // The "url" argument must be present, or !! throws.
        binding.webView.loadUrl(requireArguments().getString("url")!!)
    }

    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
