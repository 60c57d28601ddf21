/*
 * Holds the UnicaService taken from the NetworkManager singleton at construction and fails at once
 * if either is null. CompositionCallback is the listener interface for a composition result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.UnicaService;

public final class UnicaServiceHolder {
	public final UnicaService unicaService;

	public interface CompositionCallback extends RequestListener {
		void onComposition();
	}

	public UnicaServiceHolder() {
		NetworkManager serviceLocator = NetworkManager.getInstance();
		// Both checks throw if the value is null, so a constructed holder always has a non-null
		// service.
		Intrinsics.checkExpressionValueIsNotNull(serviceLocator, "NetworkManager.getInstance()");
		UnicaService unicaService = serviceLocator.getUnicaService();
		Intrinsics.checkExpressionValueIsNotNull(unicaService, "NetworkManager.getInstance().unicaService");
		this.unicaService = unicaService;
	}
}
