/*
 * Loads a map style image from app assets and chooses among copies stored at different pixel
 * densities. The shared MapConfig transformer turns the asset name into a path. A file at that
 * path counts as scale 1.0, and copies in sibling directories whose names match the density
 * pattern count at the scale parsed from that name. The scale nearest the screen density wins.
 * That file is decoded, and the bitmap is added to the current style under the untransformed name.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StyleImageLoader {
   public final MapController controller;
   public final org.maplibre.android.maps.MapLibreMap map;

   public StyleImageLoader(MapController controller, org.maplibre.android.maps.MapLibreMap map) {
      this.controller = controller;
      this.map = map;
   }

   public final void addImageFromAssets(String assetName) {
      MapController mapController = this.controller;
      DisplayMetrics displayMetrics = mapController.context.getResources().getDisplayMetrics();
      AssetManager assets = mapController.mapView.getContext().getAssets();
      UrlTransformer urlTransformer = (UrlTransformer) MapConfig.INSTANCE.transformer;
      final String assetPath = urlTransformer.transform(assetName);

      float density = displayMetrics.density;
      Pattern pattern = DensityPattern.DIRECTORY_PATTERN;

      // 47 is the character code of '/'. A path without one gives an empty directory and the whole
      // path as file name, while "img/pin.png" splits into "img" and "pin.png".
      int lastSlash = assetPath.lastIndexOf(47);
      String directory;
      if (lastSlash < 0) {
         directory = "";
      } else {
         directory = assetPath.substring(0, lastSlash);
      }

      String fileName = assetPath.substring(lastSlash + 1);
      // Maps each scale to an asset path; the TreeMap keeps scales sorted for the neighbor lookup
      // below.
      TreeMap candidates = new TreeMap();
      List entries;
      // A listing that fails or returns null counts as empty, so the image is simply not found.
      try {
         String[] names = assets.list(directory);
         if (names == null) {
            entries = Collections.EMPTY_LIST;
         } else {
            entries = Arrays.asList(names);
         }
      } catch (IOException e) {
         entries = Collections.EMPTY_LIST;
      }

      if (entries.contains(fileName)) {
         // The unscaled file counts as scale 1.0, and a scale directory parsed as 1.0 later
         // overwrites this entry.
         candidates.put(1.0F, assetPath);
      }

      // Set when an image was found in a scale-specific directory.
      boolean scaled = false;
      for (String entry : (List<String>) entries) {
         // The pattern is matched against the bare directory name, before the parent directory is
         // prefixed for listing.
         Matcher matcher = pattern.matcher(entry);
         if (!directory.isEmpty()) {
            entry = directory + "/" + entry;
         }

         if (matcher.matches()) {
            List subEntries;
            try {
               String[] names = assets.list(entry);
               if (names == null) {
                  subEntries = Collections.EMPTY_LIST;
               } else {
                  subEntries = Arrays.asList(names);
               }
            } catch (IOException e) {
               subEntries = Collections.EMPTY_LIST;
            }

            if (!subEntries.contains(fileName)) {
               continue;
            }

            float scale = Float.parseFloat(matcher.group(1));
            // Zero or negative scales are skipped.
            if (scale > 0.0F) {
               candidates.put(scale, entry + "/" + fileName);
               scaled = true;
            }
         }
      }

      Bitmap bitmap = null;
      load: {
         if (!candidates.isEmpty()) {
            NavigableSet scales = candidates.navigableKeySet();
            // Without an exact match, a lone neighbor wins. Below density 2.0 the higher scale is
            // taken, and from 2.0 up the higher one wins only past the midpoint. For example,
            // scales {1.0, 3.0} with density 2.5 compare to midpoint 2.0 and pick 3.0, while
            // scales {2.0, 4.0} with density 2.75 stay under midpoint 3.0 and pick 2.0.
            if (!scales.contains(density)) {
               Float lower = (Float) scales.lower(density);
               Float higher = (Float) scales.higher(density);
               if (lower == null) {
                  density = higher;
               } else if (higher == null) {
                  density = lower;
               } else {
                  if (!(density < 2.0F)) {
                     float lowerValue = lower;
                     if (density > (higher + lowerValue) / 2.0F) {
                        lower = higher;
                     }
                  } else {
                     lower = higher;
                  }
                  density = lower;
               }
            }

            Bitmap decoded;
            // From here on, density holds the chosen scale. An IOException while opening or
            // reading leaves the bitmap null.
            try (InputStream stream = assets.open((String) candidates.get(Float.valueOf(density)))) {
               decoded = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
               break load;
            }

            if (decoded != null && scaled) {
               // The bitmap is tagged only when some scale directory supplied a candidate, at 160
               // dpi per scale unit, so 2.0 gives 320. This applies even if the 1.0 file was
               // chosen.
               decoded.setDensity(Math.round(density * 160.0F));
            }
            bitmap = decoded;
         }
      }

      if (bitmap != null) {
         // Adds the bitmap under the original asset name as a non-SDF image; a null bitmap adds
         // nothing and reports nothing.
         map.getStyle().addImage(assetName, bitmap, false);
      }
   }
}
