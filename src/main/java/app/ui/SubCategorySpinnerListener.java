/*
 * Refills the complaint screen's sub-category spinner whenever a category is chosen. The selected
 * item's code is the key into complaint.categoryData. Its "subcat" array is parsed into District
 * entries in the activity's shared subCategoryList, and a new DropdownAdapter is set on
 * subCategorySpinner.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import common.District;
import in.raldeto.raldeto.RegisterComplaint;
import menu.DropdownAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubCategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RegisterComplaint complaint;

    /**
     * Constructs a new instance.
     *
     * @param complaint parent activity instance
     */
    public SubCategorySpinnerListener(final RegisterComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int itemIndex, long itemId) {
        // Position 0 is ignored, so the sub-category list and spinner stay as they were.
        if (itemIndex > 0) {
            final String districtCode = ((District) complaint.categorySpinner.getSelectedItem()).code;
            final JSONArray subCategories;
            try {
                // Throws JSONException if the code or "subcat" is missing. The "subcat" value is
                // turned into text and parsed again as an array.
                subCategories = new JSONArray(complaint.categoryData.getJSONObject(districtCode).get("subcat").toString());
                final ArrayList<District> categoryList = complaint.subCategoryList;
                categoryList.clear();
                for (int i = 0; i < subCategories.length(); i++) {
                    final JSONObject object = subCategories.getJSONObject(i);
                    categoryList.add(new District(object.getString("subCatCode"), object.getString("subCatName")));
                }
                complaint.subCategorySpinner.setAdapter(new DropdownAdapter(complaint.context, categoryList));

            } catch (JSONException e) {
                // On a JSON error the spinner keeps its previous adapter, and the list may already
                // be cleared or only partly filled.
                e.printStackTrace();
            }


        }
    }
}
