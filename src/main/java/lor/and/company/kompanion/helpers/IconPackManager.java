/*
 * Finds installed icon packs by querying activities for a theme intent action, then reads each
 * pack's appfilter file to map launcher component strings to drawable names. An app's launch
 * component is then turned into a drawable or bitmap from the pack's resources. setContext must be
 * called before any other method, because each IconPack reads the outer mContext to reach the
 * package manager. A pack parses its appfilter lazily on the first lookup unless
 * getEnabledIconPacks has already loaded it. getEnabledIconPacks keeps only the packs listed in
 * the database, in ascending ID order.
 */
package lor.and.company.kompanion.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Size;

import androidx.core.content.res.ResourcesCompat;

import com.orm.query.Select;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IconPackManager {
    /**
     * Left null until setContext is called; every pack lookup and query dereferences it.
     */
    private Context mContext;
    private Boolean includeBg;

    /**
     * Icon pack Implementation
     */
    public class IconPack {
        /**
         * Set by getAvailableIconPacks before load runs; load and the helpers use it to find
         * resources inside this pack.
         */
        public String packageName;
        public String name;
        public Drawable icon = null;

        /**
         * Stays null until load obtains the pack's resources; loadBitmap, loadDrawable and the
         * name-guessing lookup read it.
         */
        Resources iconPackres = null;
        /**
         * Becomes true once parsing ends, either normally or at an XML error. Each lookup calls
         * load while it is still false.
         */
        private boolean mLoaded = false;
        /**
         * Keys are component strings in the ComponentName.toString form, such as
         * "ComponentInfo{com.a/com.a.Main}", so they can be compared directly with a launch
         * intent's component. Values are drawable names. An item without a component attribute is
         * stored under the null key.
         */
        private final HashMap<String, String> mPackagesDrawables = new HashMap<>();
        /**
         * Gathers every img-prefixed attribute of every iconback tag in document order. Names that
         * resolve to no bitmap are skipped.
         */
        private final List<Bitmap> mBackImages = new ArrayList<>();
        /**
         * The last iconmask tag decides this value; it becomes null if its drawable cannot be
         * turned into a bitmap.
         */
        private Bitmap mMaskImage = null;
        /**
         * The last iconupon tag sets this value, just as iconmask sets the mask.
         */
        private Bitmap mFrontImage = null;
        /**
         * Comes from the scale tag; it stays 1 when that tag is absent or its value is not
         * numeric.
         */
        private float mFactor = 1.0f;
        /**
         * Holds distinct drawable names in the order they first appear, so that totalIcons counts
         * each name only once.
         */
        private final ArrayList<String> appIconNames = new ArrayList<>();
        /**
         * Example: items mapping A to "clock", B to "clock" and C to "camera" give 2. It stays 0
         * until load has run.
         */
        private int totalIcons;

        /**
         * Parses the pack's appfilter, first as an XML resource and then as an asset, and fills
         * the maps. mLoaded stays false on a missing package, so later lookups retry the load.
         */
        public void load() {
            PackageManager packageManager = mContext.getPackageManager();
            XmlPullParser xpp = null;
            try {
                // Throws NameNotFoundException if the package cannot be found; the outer catch
                // then leaves mLoaded false.
                iconPackres = packageManager.getResourcesForApplication(packageName);
                // getIdentifier returns 0 when the pack has no res/xml/appfilter, which sends the
                // code to the asset file instead.
                int appFilterId = iconPackres.getIdentifier("appfilter", "xml", packageName);
                if (appFilterId > 0) {
                    xpp = iconPackres.getXml(appFilterId);
                } else {
                    try {
                        // If the asset is missing, the IOException is swallowed and xpp stays
                        // null, so the pack loads with empty maps.
                        InputStream appFilterStream = iconPackres.getAssets().open("appfilter.xml");
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        xpp = factory.newPullParser();
                        xpp.setInput(appFilterStream, "utf-8");
                    } catch (IOException ignored) {
                    }
                }

                if (xpp != null) {
                    int eventType = xpp.getEventType();
                    // Only START_TAG events are handled; text and end tags just move the parser
                    // forward.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            // Tag names are matched exactly, so tags with other names, or with
                            // different case, are ignored.
                            switch (xpp.getName()) {
                                case "iconback":
                                    for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                        // Catches img1, img2 and so on; each one is rendered as
                                        // the full drawable.
                                        if (xpp.getAttributeName(i).startsWith("img")) {
                                            String drawableName = xpp.getAttributeValue(i);
                                            Bitmap iconback = loadBitmap(drawableName, true);
                                            if (iconback != null)
                                                mBackImages.add(iconback);
                                        }
                                    }
                                    break;
                                case "iconmask":
                                    // Only the first attribute is checked, and it must be named
                                    // img1. For example, <iconmask img1="m"/> loads while
                                    // <iconmask img="m"/> does not.
                                    if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1")) {
                                        String drawableName = xpp.getAttributeValue(0);
                                        mMaskImage = loadBitmap(drawableName, true);
                                    }
                                    break;
                                case "iconupon":
                                    if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1")) {
                                        String drawableName = xpp.getAttributeValue(0);
                                        mFrontImage = loadBitmap(drawableName, true);
                                    }
                                    break;
                                case "scale":
                                    // As with the mask, the value is read only when the first
                                    // attribute is named factor.
                                    if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("factor")) {
                                        // A non-numeric factor is ignored and the factor stays 1.
                                        try {
                                            mFactor = Float.parseFloat(xpp.getAttributeValue(0));
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                    break;
                                case "item":
                                    // Both names are reset for each item, so a missing attribute
                                    // stays null rather than carrying over from the previous item.
                                    String componentName = null;
                                    String drawableName = null;
                                    for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                        if (xpp.getAttributeName(i).equals("component")) {
                                            componentName = xpp.getAttributeValue(i);
                                        } else if (xpp.getAttributeName(i).equals("drawable")) {
                                            drawableName = xpp.getAttributeValue(i);
                                        }
                                    }
                                    // The first mapping for a component wins, and later items with
                                    // the same component are ignored completely.
                                    if (!mPackagesDrawables.containsKey(componentName)) {
                                        mPackagesDrawables.put(componentName, drawableName);
                                        if (!appIconNames.contains(drawableName)) {
                                            appIconNames.add(drawableName);
                                            this.totalIcons++;
                                        }
                                    }
                                    break;
                            }
                        }
                        // next can throw XmlPullParserException or IOException; both are handled
                        // after the loop.
                        eventType = xpp.next();
                    }
                }

                // This is also reached when no appfilter was found, so a pack without one still
                // counts as loaded.
                mLoaded = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            } catch (XmlPullParserException e) {
                // Kept as far as it parsed; parsing again would repeat the error and add the
                // back images twice.
                mLoaded = true;
            } catch (IOException e) {
                // mLoaded stays false here, so the next lookup calls load again.
                e.printStackTrace();
            }
        }

        /**
         * Looks the name up among the pack's drawables. A BitmapDrawable returns its own bitmap.
         * An adaptive icon is drawn into a new ARGB_8888 bitmap at its intrinsic size. Any other
         * drawable type, or an unknown name, gives null.
         */
        private Bitmap loadBitmap(String drawableName, Boolean useFullDrawable) {
            int id = iconPackres.getIdentifier(drawableName, "drawable", packageName);
            if (id > 0) {
                Drawable d = ResourcesCompat.getDrawable(iconPackres, id, null);
                if (d instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    return bd.getBitmap();
                } else if (d instanceof AdaptiveIconDrawable) {
                    AdaptiveIconDrawable adaptiveIcon = (AdaptiveIconDrawable) d;

                    Drawable dr;
                    // true draws background and foreground; false draws only the foreground layer.
                    // A null Boolean would throw when unboxed here.
                    if (useFullDrawable) dr = adaptiveIcon;
                    else dr = adaptiveIcon.getForeground();

                    // The bitmap size and the bounds both come from the adaptive icon, even when
                    // only its foreground is drawn.
                    Bitmap bitmap = Bitmap.createBitmap(adaptiveIcon.getIntrinsicWidth(), adaptiveIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    adaptiveIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    dr.draw(canvas);

                    return bitmap;
                }
            }
            return null;
        }

        /**
         * Returns the drawable as the pack defines it, without converting it to a bitmap; gives
         * null if the name is not a drawable in the pack.
         */
        private Drawable loadDrawable(String drawableName) {
            int id = iconPackres.getIdentifier(drawableName, "drawable", packageName);
            if (id > 0) {
                return ResourcesCompat.getDrawable(iconPackres, id, null);
            }
            return null;
        }

        /**
         * Method to get the Drawable Icon for a package
         *
         * @param packageName     Current package name
         * @param defaultDrawable If the icon is not in the iconpack, the drawable to use when not found
         * @return Drawable icon
         */
        public Drawable getDrawableIconForPackage(String packageName, Drawable defaultDrawable) {
            // Lazy load, so the first lookup on a pack pays the parsing cost.
            if (!mLoaded) {
                load();
            }
            PackageManager pm = mContext.getPackageManager();
            String componentName = null;
            // Packages without a launch intent get a null component, which skips both the mapping
            // and the guess and falls through to the default.
            if (pm.getLaunchIntentForPackage(packageName) != null)
                componentName = pm.getLaunchIntentForPackage(packageName).getComponent().toString();
            String drawable = componentName == null ? null : mPackagesDrawables.get(componentName);
            if (drawable != null) {
                // Icon pack maps this component explicitly
                return loadDrawable(drawable);
            } else if (componentName != null) {
                // Try best to find a name-matching icon
                int start = componentName.indexOf("{") + 1;
                int end = componentName.indexOf("}", start);
                if (end > start) {
                    // Activity mapping failed, guess from component name
                    String icon = componentName.substring(start, end);
                    // Example: "com.ex.app/com.ex.app.Main" becomes "com_ex_app_com_ex_app_main",
                    // and that name is then looked up as a drawable.
                    icon = icon.toLowerCase(Locale.ROOT).replace(".", "_").replace("/", "_");
                    int id = iconPackres.getIdentifier(icon, "drawable", this.packageName);
                    if (id > 0) {
                        // Icon successfully guessed
                        return loadDrawable(icon);
                    }
                }
            }
            // The fallback may itself be null, in which case the result is null as well.
            if (defaultDrawable != null) return defaultDrawable;
            return null;
        }

        /**
         * Method to get the Bitmap icon for a package
         *
         * @param packageName     Current package name
         * @param useFullDrawable Should return foreground & background or just foreground
         * @param minBitmapSize   Requested bitmap size, currently not used
         * @return Bitmap icon
         */
        public Bitmap getIconForPackage(String packageName, Boolean useFullDrawable, Size minBitmapSize) {
            if (!mLoaded) {
                load();
            }
            PackageManager pm = mContext.getPackageManager();
            String componentName = null;
            if (pm.getLaunchIntentForPackage(packageName) != null)
                componentName = pm.getLaunchIntentForPackage(packageName).getComponent().toString();
            // Only explicit appfilter mappings are used here; unlike getDrawableIconForPackage, no
            // name is guessed.
            if (componentName != null && mPackagesDrawables.containsKey(componentName)) {
                String drawable = mPackagesDrawables.get(componentName);
                // An item that had no drawable attribute is stored with a null value, and this
                // returns null for it.
                if (drawable == null) return null;
                return loadBitmap(drawable, useFullDrawable);
            }
            return null;
        }

        public boolean isIconSupported(String packageName) {
            if (!mLoaded) {
                load();
            }
            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            String componentName = null;
            if (launchIntent != null)
                componentName = launchIntent.getComponent().toString();
            if (componentName != null) {
                // Tests only that the component has a mapping, not that the mapped drawable exists
                // in the pack.
                return mPackagesDrawables.containsKey(componentName);
            }
            return false;
        }

        public int getTotalIcons() {
            // Reads the count without calling load, so a pack that has never been loaded reports
            // 0.
            return totalIcons;
        }
    }

    /**
     * Cache of discovered packs; it stays null until getAvailableIconPacks first runs.
     */
    private ArrayList<IconPack> iconPacks = null;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void includeBg(Boolean include) {
        this.includeBg = include;
    }

    public ArrayList<IconPack> getEnabledIconPacks() {
        // Database entries are read in ascending ID order, and that order sets the order of the
        // result. Entries whose package is not among the available packs are dropped.
        List<DBHelper.IconPackEntry> iconPackEntries = Select.from(DBHelper.IconPackEntry.class).orderBy("ID ASC").list();
        // Forcing a reload builds new IconPack objects on every call, replacing the cached list
        // and any packs that were already parsed.
        ArrayList<IconPackManager.IconPack> allIconPacks = getAvailableIconPacks(true);
        ArrayList<IconPackManager.IconPack> finalIconPacks = new ArrayList<>();
        for (DBHelper.IconPackEntry entry : iconPackEntries) {
            for (IconPackManager.IconPack iconPack : allIconPacks) {
                if (iconPack.packageName.equals(entry.getPackageName())) {
                    // Freshly built packs start unloaded, so they are parsed here. A repeated
                    // database entry adds the same pack object again, already loaded.
                    if (!iconPack.mLoaded) iconPack.load();
                    finalIconPacks.add(iconPack);
                    break;
                }
            }
        }

        return finalIconPacks;
    }

    public ArrayList<IconPack> getAvailableIconPacks(boolean forceReload) {
        // Without forceReload, the same cached list object is returned to every caller.
        if (iconPacks == null || forceReload) {
            iconPacks = new ArrayList<>();
            PackageManager packageManager = mContext.getPackageManager();
            Intent intent = new Intent();
            intent.setAction("com.novalauncher.THEME");
            // GET_META_DATA asks for activity metadata; matching activities are those that handle
            // the theme action.
            List<ResolveInfo> supportedPacks = packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA);
            for (ResolveInfo resolveInfo : supportedPacks) {
                IconPack iconPack = new IconPack();
                iconPack.packageName = resolveInfo.activityInfo.packageName;
                try {
                    // A pack is added only if both its icon and its label can be resolved; if
                    // either lookup throws, the pack is left out.
                    iconPack.icon = packageManager.getApplicationIcon(iconPack.packageName);
                    iconPack.name = packageManager.getApplicationInfo(iconPack.packageName, PackageManager.GET_META_DATA).loadLabel(packageManager).toString();
                    iconPacks.add(iconPack);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return iconPacks;
    }

}
