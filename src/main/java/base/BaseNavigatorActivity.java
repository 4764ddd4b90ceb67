/*
 * Main-screen base that adds fragment back navigation to the payment screen it extends; a back
 * request is ignored while clicks are not allowed.
 */
package base;

import navigation.Navigator;

import ui.PaymentView;

/**
 * Base of the main screen: hosts the payment controller and is the Navigator of the fragments it shows.
 */
public abstract class BaseNavigatorActivity extends PaymentView implements Navigator {

    /**
     * Pops the fragment back stack; with nothing on it, stays.
     */
    @Override
    public void navigateBack() {
        if (isClickAllowed() && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }
}
