/*
 * Keeps a chosen theme number in a static field and maps it to a style resource. changeToTheme
 * stores the number, finishes the activity and starts a new instance of the same class with a
 * fade. That instance must call onActivityCreateSetTheme before setContentView for the style to
 * take effect. The number lives only in memory and is never written to preferences here.
 */
package com.alvador;

import android.app.Activity;
import android.content.Intent;

class Utils {

    /**
     * Theme numbers run from 0 to 11. anglais_francais reads the same numbers from its theme
     * preference.
     */
    private final static int THEME_DEFAULT = 0;
    private final static int THEME_BLEU = 1;
    private final static int THEME_DRAGON = 2;
    private final static int THEME_BLOCKS = 3;
    private final static int THEME_PEINTURE = 4;
    private final static int THEME_ROSE = 5;
    private final static int THEME_SORCIER = 6;
    private final static int THEME_PIRATE = 7;
    private final static int THEME_CINEMA = 8;
    private final static int THEME_SURF = 9;
    private final static int THEME_BOMBON = 10;
    private final static int THEME_MYSTERE = 11;

    /**
     * This holds the last number passed to changeToTheme and is 0, the default theme, until then.
     */
    private static int sTheme;

    /**
     * Set the theme of the Activity, and restart it by creating a new Activity of the same type.
     */
    public static void changeToTheme(Activity activity, int theme)
    {
        sTheme = theme;
        // The old instance finishes before the replacement starts, so it does not stay on the back
        // stack. The fade pair replaces the default transition.
        activity.finish();

        activity.startActivity(new Intent(activity, activity.getClass()));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Set the theme of the activity, according to the configuration.  */
    public static void onActivityCreateSetTheme(Activity activity)
    {
        switch (sTheme)
        {
            // The default label shares the THEME_DEFAULT branch, so any number outside 0 to 11
            // selects Theme_default.
            default:
            case THEME_DEFAULT:
                activity.setTheme(R.style.Theme_default);
                break;
            case THEME_BLEU:
                activity.setTheme(R.style.Theme_bleu);
                break;
            case THEME_DRAGON:
                activity.setTheme(R.style.Theme_dragon);
                break;
            case THEME_BLOCKS:
                activity.setTheme(R.style.Theme_blocks);
                break;
            case THEME_PEINTURE:
                activity.setTheme(R.style.Theme_peinture);
                break;
            case THEME_ROSE:
                activity.setTheme(R.style.Theme_rose);
                break;
            case THEME_SORCIER:
                activity.setTheme(R.style.Theme_sorcier);
                break;
            case THEME_PIRATE:
                activity.setTheme(R.style.Theme_pirate);
                break;
            case THEME_CINEMA:
                activity.setTheme(R.style.Theme_cinema);
                break;
            case THEME_SURF :
                activity.setTheme(R.style.Theme_surf);
                break;
            case THEME_BOMBON :
                activity.setTheme(R.style.Theme_bombon);
                break;
            case THEME_MYSTERE :
                activity.setTheme(R.style.Theme_mystere);
                break;
        }
    }

}
