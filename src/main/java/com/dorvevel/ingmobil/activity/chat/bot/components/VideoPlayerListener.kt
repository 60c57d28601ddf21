/*
 * Once it is given the player, waits for its ready callback and then loads the stored video id
 * from position zero.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import unnamed.DefaultPlayerListener
import unnamed.Player
import unnamed.PlayerAware

internal class VideoPlayerListener(private val videoId: String): PlayerAware {
    override fun setPlayer(player: Player) {
        player.addListener(object : DefaultPlayerListener() {
            override fun onReady() {
                player.loadVideo(videoId, 0f)
            }
        })
    }
}
