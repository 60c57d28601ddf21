package com.dorvevel.ingmobil.activity.campaigns

/** The screen that the campaign detail page goes back to (see CampaignDetailActivity.returnIntent). */
enum class CampaignDetailReturnPage {
    Undefined,
    OrangeExtra
}
