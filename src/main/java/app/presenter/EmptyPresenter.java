package app.presenter;

import mvp.ReviewView;

/**
 * The review prompt needs nothing from the repository.
 */
public class EmptyPresenter extends mvp.BasePresenter<ReviewView> {
}
