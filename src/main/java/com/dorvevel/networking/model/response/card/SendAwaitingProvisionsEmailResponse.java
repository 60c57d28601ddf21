package com.dorvevel.networking.model.response.card;

/**
 * Karta harcamalarima ait bekleyen işlemler maili yollamak için kullanılıyor.
 * Response için herhangi bir property yok.
 */
public class SendAwaitingProvisionsEmailResponse {
}
