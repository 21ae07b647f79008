package com.landeto.mf4411.features.main

import androidx.fragment.app.Fragment

/**
 * Stands in main_graph for a tab whose own screen is not part of the build yet: an empty page, so
 * that the bottom navigation still switches to the tab.
 */
class TabPlaceholderFragment : Fragment()
