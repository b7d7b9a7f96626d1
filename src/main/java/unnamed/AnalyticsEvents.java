/*
 * Sends fixed-shape user-interaction and error events to the static analytics field held on
 * ShareAppsApplication. Every method builds a fresh Bundle with item_id, item_name, content_type
 * and item_category, then logs it under the single event name "select_content", so events are told
 * apart only by those four values. Click loggers use fixed strings: item_id names the screen area
 * and item_category names the listing. Error loggers put the caller's exception message into both
 * item_name and content_type under the error-report category. When the analytics field is null
 * each call does nothing, and the event is dropped rather than kept for later.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import nona.proshareapp.appsshare.ShareAppsApplication;

public class AnalyticsEvents {

	/**
	 * Records a download that finished. It shares item_id "Geral" with logDownloadCancelled and
	 * differs from it only in the item_name and content_type text.
	 */
	public static void logDownloadSuccess(Context applicationContext) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Geral");
			params.putString("item_name", "Baixar WhatsApp Cleaner Ok");
			params.putString("content_type", "Baixar WhatsApp Cleaner Ok");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Reports a failure to view an app in the store. A null message is stored as a null Bundle
	 * value for both item_name and content_type.
	 */
	public static void logErrorViewOnPlay(Context applicationContext, String exceptionMessage) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Visualizar no Google Play");
			params.putString("item_name", exceptionMessage);
			params.putString("content_type", exceptionMessage);
			params.putString("item_category", "Relat\u00f3rio de Erro");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Counterpart of logDownloadSuccess for a cancelled download, using the same item_id and
	 * category.
	 */
	public static void logDownloadCancelled(Context applicationContext) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Geral");
			params.putString("item_name", "Baixar WhatsApp Cleaner Cancelado");
			params.putString("content_type", "Baixar WhatsApp Cleaner Cancelado");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Reports a failed app launch. AppActions.launchApp passes a message that already joins the
	 * package name and the exception text.
	 */
	public static void logErrorOpenApp(Context applicationContext, String exceptionMessage) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Abrir Aplica\u00e7\u00e3o");
			params.putString("item_name", exceptionMessage);
			params.putString("content_type", exceptionMessage);
			params.putString("item_category", "Relat\u00f3rio de Erro");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Records the context-menu entry for opening an app's system settings. Its error counterpart
	 * is logErrorSettings.
	 */
	public static void logSettingsClick(Context applicationContext) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu Contextual");
			params.putString("item_name", "Configura\u00e7\u00f5es da Aplica\u00e7\u00e3o");
			params.putString("content_type", "Configura\u00e7\u00f5es da Aplica\u00e7\u00e3o");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Reports a failure to open app settings, using as its item_id the same label that
	 * logSettingsClick uses as its item_name.
	 */
	public static void logErrorSettings(Context applicationContext, String exceptionMessage) {
		
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Configura\u00e7\u00f5es da Aplica\u00e7\u00e3o");
			params.putString("item_name", exceptionMessage);
			params.putString("content_type", exceptionMessage);
			params.putString("item_category", "Relat\u00f3rio de Erro");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Records the context-menu backup action. logBackupTopMenuClick sends the same name with a
	 * top-menu item_id instead.
	 */
	public static void logBackupClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu Contextual");
			params.putString("item_name", "Efetuar Backup");
			params.putString("content_type", "Efetuar Backup");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Reports a low-memory failure. The item_id is a fixed string, so only the message varies
	 * between reports.
	 */
	public static void logErrorLowMemory(Context applicationContext, String exceptionMessage) {
		
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Falta de Mem\u00f3ria (SingleAppIconLoaderAsyncTask)");
			params.putString("item_name", exceptionMessage);
			params.putString("content_type", exceptionMessage);
			params.putString("item_category", "Relat\u00f3rio de Erro");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	
	}

	/**
	 * Records the context-menu launch action, whose failures are reported through logErrorOpenApp.
	 */
	public static void logOpenAppClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu Contextual");
			params.putString("item_name", "Abrir Aplica\u00e7\u00e3o");
			params.putString("content_type", "Abrir Aplica\u00e7\u00e3o");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Reports a sharing failure. AppActions calls it from both share paths when no chooser target
	 * exists or a NullPointerException occurs.
	 */
	public static void logErrorShare(Context applicationContext, String exceptionMessage) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Compartilhar");
			params.putString("item_name", exceptionMessage);
			params.putString("content_type", exceptionMessage);
			params.putString("item_category", "Relat\u00f3rio de Erro");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Records sharing from the context menu. logShareTopMenuClick and logInterstitialShareClick
	 * send the same name under other item_id values.
	 */
	public static void logShareClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu Contextual");
			params.putString("item_name", "Compartilhar");
			params.putString("content_type", "Compartilhar");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Reports a failure to start the uninstall screen, passing the raw exception message.
	 */
	public static void logErrorUninstall(Context applicationContext, String exceptionMessage) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Desinstalar Aplica\u00e7\u00e3o");
			params.putString("item_name", exceptionMessage);
			params.putString("content_type", exceptionMessage);
			params.putString("item_category", "Relat\u00f3rio de Erro");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
		
	}

	/**
	 * Records the context-menu uninstall action, paired with logErrorUninstall.
	 */
	public static void logUninstallClick(Context applicationContext) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu Contextual");
			params.putString("item_name", "Desinstalar Aplica\u00e7\u00e3o");
			params.putString("content_type", "Desinstalar Aplica\u00e7\u00e3o");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}

	/**
	 * Records the context-menu store-view action, paired with logErrorViewOnPlay.
	 */
	public static void logViewOnPlayClick(Context applicationContext) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu Contextual");
			params.putString("item_name", "Visualizar no Google Play");
			params.putString("content_type", "Visualizar no Google Play");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records the rate-app entry, one of the left-menu events that share item_id "Menu da
	 * Esquerda".
	 */
	public static void logRateAppClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu da Esquerda");
			params.putString("item_name", "Avaliar App");
			params.putString("content_type", "Avaliar App");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records opening the sharing options from the left menu.
	 */
	public static void logShareOptionsClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu da Esquerda");
			params.putString("item_name", "Op\u00e7\u00f5es de Compartilhamento");
			params.putString("content_type", "Op\u00e7\u00f5es de Compartilhamento");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records opening the sort options from the left menu.
	 */
	public static void logSortOptionsClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu da Esquerda");
			params.putString("item_name", "Op\u00e7\u00f5es de Ordena\u00e7\u00e3o");
			params.putString("content_type", "Op\u00e7\u00f5es de Ordena\u00e7\u00e3o");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records toggling whether system apps are listed. The event carries no value for the new
	 * state, only that a toggle happened.
	 */
	public static void logToggleSystemAppsClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu da Esquerda");
			params.putString("item_name", "Alternar Visualiza\u00e7\u00e3o de Aplica\u00e7\u00f5es do Sistema");
			params.putString("content_type", "Alternar Visualiza\u00e7\u00e3o de Aplica\u00e7\u00f5es do Sistema");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records closing the search. The three search events share item_id "Busca" and differ only in
	 * item_name and content_type.
	 */
	public static void logCloseSearchClick(Context applicationContext) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Busca");
			params.putString("item_name", "Fechar");
			params.putString("content_type", "Fechar");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records opening the search field.
	 */
	public static void logOpenSearchClick(Context applicationContext) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Busca");
			params.putString("item_name", "Abrir");
			params.putString("content_type", "Abrir");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records running a search. The query text itself is not sent.
	 */
	public static void logRunSearchClick(Context applicationContext) {
		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Busca");
			params.putString("item_name", "Executar");
			params.putString("content_type", "Executar");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Top-menu twin of logBackupClick, with identical item_name and content_type.
	 */
	public static void logBackupTopMenuClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu do Topo");
			params.putString("item_name", "Efetuar Backup");
			params.putString("content_type", "Efetuar Backup");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records opening the left menu from the top bar.
	 */
	public static void logOpenLeftMenuClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu do Topo");
			params.putString("item_name", "Abrir Menu da Esquerda");
			params.putString("content_type", "Abrir Menu da Esquerda");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Top-menu twin of logShareClick, differing from it only in item_id.
	 */
	public static void logShareTopMenuClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu do Topo");
			params.putString("item_name", "Compartilhar");
			params.putString("content_type", "Compartilhar");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records sharing started from the interstitial screen. Only its item_id sets it apart from
	 * the menu shares.
	 */
	public static void logInterstitialShareClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "An\u00fancio Intersticial");
			params.putString("item_name", "Compartilhar");
			params.putString("content_type", "Compartilhar");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Records select-all toggling in the app listing. logToggleSelectAllSavedClick sends identical
	 * values except for item_category.
	 */
	public static void logToggleSelectAllClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu do Topo");
			params.putString("item_name", "Alternar Selecionar Todos");
			params.putString("content_type", "Alternar Selecionar Todos");
			params.putString("item_category", "Listagem de Apps");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
	
	/**
	 * Same values as logToggleSelectAllClick but filed under the saved-apps category, which is the
	 * only field that separates the two events.
	 */
	public static void logToggleSelectAllSavedClick(Context applicationContext) {

		if (ShareAppsApplication.analytics != null) {
			Bundle params = new Bundle();
			params.putString("item_id", "Menu do Topo");
			params.putString("item_name", "Alternar Selecionar Todos");
			params.putString("content_type", "Alternar Selecionar Todos");
			params.putString("item_category", "Meus aplicativos salvos");

			ShareAppsApplication.analytics.logEvent("select_content", params);
		}
	}
}
