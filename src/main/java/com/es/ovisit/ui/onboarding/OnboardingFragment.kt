/*
 * Shows a five-page onboarding carousel that swipes sideways, with a row of five indicator images,
 * and hides the activity's navigation menu while the view exists. A snap helper and a scroll
 * listener report which page is snapped, and the callback then recolours the indicators, the
 * sign-in button and two text links. The first page uses a white palette and the other pages use
 * green, gray and black. Two throttled click streams, held in disposables, navigate to sign-in or
 * to the doctors screen.
 */
package com.es.ovisit.ui.onboarding

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.es.lib.android.extension.plusAssign
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.mvvm.Error
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.base.BaseViewModel
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.OnboardingFragmentBinding
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.onboarding.recycler.OnboardingDataHolder
import com.es.ovisit.ui.onboarding.recycler.RecyclerItemOnboardingFirst
import com.es.ovisit.ui.onboarding.recycler.RecyclerItemOnboardingOther
import com.es.ovisit.visibilityNavMenu

import eu.davidea.flexibleadapter.FlexibleAdapter

import kotlin.math.roundToInt

class OnboardingFragment : BaseVisitFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that call or through a callback that
     * outlives the view.
     */
    private lateinit var binding: OnboardingFragmentBinding

    /**
     * Each index matches an adapter page in the same order (one, two, four, five, eight against
     * FIRST, SECOND, FOURTH, FIFTH, EIGHTH), because the snapped page position is used directly as
     * an index here.
     */
    private lateinit var listCircle: Array<ImageView>

    override val viewModel: BaseViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingFragmentBinding.inflate(layoutInflater, container, false)
        listCircle = arrayOf(
            binding.one,
            binding.two,
            binding.four,
            binding.five,
            binding.eight
        )
        // Passes true to the view model's onboarding flag every time the view is inflated,
        // including after recreation.
        viewModel.setShowOnboarding(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the menu hiding done in onViewCreated, so leaving onboarding by any route brings
        // the navigation menu back.
        requireActivity().visibilityNavMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().visibilityNavMenu(false)

        binding.recycler.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )

        // The order of this list fixes the page positions that the snap listener reports, so it
        // must stay in step with listCircle.
        binding.recycler.adapter = FlexibleAdapter(
            listOf(
                RecyclerItemOnboardingFirst(),
                RecyclerItemOnboardingOther(OnboardingDataHolder.SECOND),
                RecyclerItemOnboardingOther(OnboardingDataHolder.FOURTH),
                RecyclerItemOnboardingOther(OnboardingDataHolder.FIFTH),
                RecyclerItemOnboardingOther(OnboardingDataHolder.EIGHTH)
            )
        )

        val snapHelper = MySnapHelper()
        val listener =
            SnapOnScrollListener(
                snapHelper,
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
                object : IOnSnapPositionChangeListener {
                    // Runs when the snapped page changes during scrolling, because of
                    // NOTIFY_ON_SCROLL; oldPosition is not used.
                    override fun onSnapPositionChange(
                        position: Int,
                        oldPosition: Int?
                    ) {
                        val colorCircleActive = ContextCompat.getColor(
                            requireContext(),
                            R.color.green_color
                        )
                        // Inactive indicators are white on the first page and divider-coloured on
                        // the others, so the row stays visible over each page's background.
                        val colorCircleNoActive = ContextCompat.getColor(
                            requireContext(),
                            if (position == 0) R.color.white else R.color.divider_color
                        )
                        val endDrawableCircleActive = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.circle_green
                        )
                        val endDrawableCircleNoActive = ContextCompat.getDrawable(
                            requireContext(),
                            if (position == 0) R.drawable.circle_white else R.drawable.circle_gray
                        )
                        // Only the indicator whose index equals position gets the active drawable.
                        // For example, with position 2, index 2 (binding.four) turns green and the
                        // other four get the gray circle.
                        listCircle.forEachIndexed { index, imageView ->
                            if (index != position)
                                animateImageView(
                                    listCircle.get(index),
                                    colorCircleNoActive,
                                    endDrawableCircleNoActive
                                )
                            else
                                animateImageView(
                                    listCircle.get(position),
                                    colorCircleActive,
                                    endDrawableCircleActive
                                )
                        }

                        val endDrawableButton = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.button
                        )
                        val colorText = ContextCompat.getColor(
                            requireContext(),
                            if (position == 0) R.color.white else R.color.black
                        )
                        val colorSkip = ContextCompat.getColor(
                            requireContext(),
                            if (position == 0) R.color.white else R.color.green_color
                        )
                        // The active green is reused as the tint colour for the button animation,
                        // and the button background is set to R.drawable.button once the animation
                        // ends.
                        animateButton(
                            binding.signInButton,
                            colorCircleActive,
                            endDrawableButton!!
                        )
                        animateTextView(binding.cooperating, colorText)
                        animateTextView(binding.continueWithoutRegistration, colorSkip)
                    }
                }
            )

        // throttledClicks limits rapid repeat taps, so a double tap does not push the destination
        // twice; adding the subscription to disposables ties it to the fragment's cleanup.
        disposables += binding.signInButton.throttledClicks {
            findNavController().navigate(
                MobileNavigationDirections.actionGlobalSignIn()
            )
        }

        disposables += binding.continueWithoutRegistration.throttledClicks {
            findNavController().navigate(
                MobileNavigationDirections.actionGlobalDoctors()
            )
        }

        // The snap helper is attached before the listener is added, because the listener asks this
        // helper for the snapped position.
        snapHelper.attachToRecyclerView(binding.recycler)
        binding.recycler.addOnScrollListener(listener)
    }

    /**
     * Only swaps in endDrawable when it is non-null; the color argument is not read here.
     */
    fun animateImageView(v: ImageView, color: Int, endDrawable: Drawable?) {
        endDrawable?.let { v.setImageDrawable(it) }
    }


    /**
     * Over 300 ms, tints the current background with color while its alpha rises from zero to the
     * colour's own alpha, then replaces the background with drawable.
     */
    fun animateButton(v: Button, color: Int, drawable: Drawable) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { valueAnimator ->
            val newValue = valueAnimator.animatedValue as Float // от 0f до 1f
            val colorA = adjustAlpha(color, newValue)
            v.background?.setColorFilter(colorA, PorterDuff.Mode.SRC_ATOP)
            // At the first frame (fraction 0) the tint would be fully transparent, so the filter
            // is removed instead.
            if (newValue == 0f) v.background?.colorFilter = null
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Swapping the background at the end drops the tinted drawable and its colour
                // filter.
                v.background = drawable
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.duration = 300
        animator.start()
    }

    /**
     * Fades from the current default text colour to color over 300 ms, with ArgbEvaluator blending
     * each channel, so repeated page changes continue from whatever colour is showing.
     */
    fun animateTextView(v: TextView, color: Int) {
        val colorFrom = v.textColors.defaultColor
        ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, color).apply {
            duration = 300
            addUpdateListener { v.setTextColor(it.animatedValue as Int) }
        }.start()
    }

    @ColorInt
    fun adjustAlpha(@ColorInt color: Int, factor: Float): Int {
        val alpha = (Color.alpha(color) * factor).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    override fun onError(error: Error) {
        // Errors from the view model are shown as a snackbar anchored to the fragment's root view.
        showSnackbar(binding.root, error)
    }
}
