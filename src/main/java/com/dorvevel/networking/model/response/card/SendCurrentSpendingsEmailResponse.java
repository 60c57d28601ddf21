package com.dorvevel.networking.model.response.card;

/**
 * Karta ait harcamalar maili yollamak için kullanılıyor.
 * Response için herhangi bir property yok.
 */
public class SendCurrentSpendingsEmailResponse {
}
