package wrappers;

import android.content.Context;

import locale.LocaleHelper;

public class ContextWrapperFactory {

    public static Context wrap(Context context) {
        return LocaleHelper.wrap(context);
    }
}
