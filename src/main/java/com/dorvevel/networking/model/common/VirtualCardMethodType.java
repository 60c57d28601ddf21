package com.dorvevel.networking.model.common;

/**
 * name() and valueOf rely on these exact constant names, so renaming one changes both.
 */
public enum VirtualCardMethodType {
    CREATE,     // İlk kez sanal kart oluşturulduğunda kullanılır.
    SWITCH,     // Sanal karta switch'lenme işlemi yapıldığında kullanılır.
    LIMIT_UPDATE    // Sanal kart limitleri güncellemesinde kullanılır.
}
