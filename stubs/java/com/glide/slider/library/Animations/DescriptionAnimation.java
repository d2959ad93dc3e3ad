/*
 * Stand-in for GlideSlider's DescriptionAnimation (com.glide.slider.library.Animations), which no
 * registry here serves. It animates a slide's description box; the app's slides (DefaultSliderView)
 * have none, so there is nothing for it to move.
 */
package com.glide.slider.library.Animations;

/**
 * An empty class here, so nothing is animated.
 */
public class DescriptionAnimation {
}
