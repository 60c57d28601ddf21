package com.dorvevel.ingmobil.common.ui.stepped_form.components

import java.io.Serializable

/**
 * One page of the promotion pager: a page title, an optional image and HTML content.
 */
data class ObizzPromotionPageViewModel(val pageTitle: String?, val img: Int?, val content: String?) : Serializable
