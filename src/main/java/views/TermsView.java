/*
 * Lets a presenter load a page address into the view and close it.
 */
package views;

import mvp.BaseView;

/**
 * The terms page, as TermsActivity shows it and MessagePresenter drives it.
 */
public interface TermsView extends BaseView {

    void showUrl(String url);

    void close();
}
