/*
 * Gives the base translation screen the contact email it uses.
 */
package nona.proshareapp.appsshare;

import unnamed.BaseTranslateActivity;

public class TranslateThisAppActivity extends BaseTranslateActivity {
	@Override
	protected String getContactEmail() {
		return "translator@apps.example";
	}
}
