/*
 * Diary-entry form: it fills the mood spinner, lets the user pick a gallery image and a date, and
 * writes the entry through DatabaseOpenHelper. The host activity routes layout clicks to
 * onViewClicked, loadImagefromGallery and saveTodayEntry. The picked image URI in mURI is shared
 * by the gallery result, state save and restore, and the save step; the date text and URI survive
 * recreation under the "textviewdate" and "uri" keys.
 */
package drariria.app.mydiary;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Calendar;

public class AddEntryDetailListFragment extends Fragment {
    //Constant to check the request Code from Gallery
    public static final int RESULT_GALLERY = 0;
    /**
     * Set by the gallery result or by restored state; null means no image, which is saved as an
     * empty string.
     */
    Uri mURI;
    ImageView imageView;
    private String logincode;
    private DatePickerDialog fromDatePickerDialog;
    DatabaseOpenHelper db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_entry_detail_list, container, false);

        Spinner sp = (Spinner) view.findViewById(R.id.spinner1);
        // The spinner shows these in order and saveTodayEntry stores the selected string itself,
        // so "Happy" is saved when the user never changes the choice.
        String[] items = new String[]{"Happy", "Sad", "Excited", "Angry", "Scared"};
        //simple drop-down array adapter for the emotions
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
        sp.setAdapter(adapter);

        if (savedInstanceState != null) {
            //Restore the saved image URI and show the image again
            mURI = savedInstanceState.getParcelable("uri");
            // The view is not attached yet, so the ImageView is found in the fragment's own
            // inflated view rather than through the activity.
            imageView = (ImageView) view.findViewById(R.id.imgView);
            imageView.setImageURI(mURI);
        }
        // Any host activity will do: the entry is saved through a helper of its own.
        db = new DatabaseOpenHelper(getActivity());
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after the views have restored their own state, so this stored date is written last
        // and is what shows; the lookup goes through the activity because the view is attached by
        // now.
        if (savedInstanceState != null) {
            String textdate = savedInstanceState.getString("textviewdate");
            ((TextView) getActivity().findViewById(R.id.EditTextDate)).setText(textdate);
            Log.d("onViewStateRecord", "Date " + textdate);
        }
    }

    public void onViewClicked(View view) {
        // The "datetoday" argument and the "DatePicker" tag go to DatePickerFragment; how the
        // chosen date reaches EditTextDate is decided by that class.
        DialogFragment newFragment = DatePickerFragment.newInstance("datetoday");
        newFragment.show(getFragmentManager(), "DatePicker");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getStringExtra returns null when the host was started without "login_code", and that
        // null is then stored with each entry.
        logincode = getActivity().getIntent().getStringExtra("login_code");
        Log.d("onActivityCreated", "LOGINCODE " + logincode);
    }

    public void loadImagefromGallery(View view) {
        // Create intent to Open Image applications like Gallery, Google Photos
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        startActivityForResult(galleryIntent, RESULT_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_GALLERY:
                //if the request comes from the required RESULT_GALLERY then
                if (data != null) {
                    Log.i("inside", "inside result");
                    Log.d("AddEntryDetailListFragment", "INSIDE RESULT GALLERY");
                    mURI = data.getData();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 8 keeps one pixel in eight in each direction, so a 4000x3000
                    // photo decodes to a 500x375 bitmap, 1/64 of the pixels.
                    options.inSampleSize = 8;   //down sample the original image to save memory
                    Log.d("AddEntryDetailListFragment", "URIPATH" + mURI);
                    InputStream input = null;
                    try {
                        //get the data from selected image from the URI
                        input = getActivity().getContentResolver().openInputStream(mURI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Bitmap bmp = BitmapFactory.decodeStream(input, null, options);   //deocde the data into bitmap
                    try {
                        // input stays null when opening failed, so it is closed only if it was
                        // opened.
                        if (input != null) {
                            input.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //set the image to the imageview with the help of id "imgview"
                    imageView = (ImageView) getActivity().findViewById(R.id.imgView);
                    imageView.setImageBitmap(bmp);
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a picked image is saved; on restore getParcelable then returns null and mURI stays
        // unset.
        if (mURI != null) {
            outState.putParcelable("uri", mURI);
        }
        // The date text is saved even when empty, so onViewStateRestored always finds a value to
        // write back.
        String  datetoday = ((TextView) getActivity().findViewById(R.id.EditTextDate)).getText().toString();
        outState.putString("textviewdate", datetoday);
    }

    public void saveTodayEntry(View view) {
        TextView date = (TextView) getActivity().findViewById(R.id.EditTextDate);
        EditText description = (EditText) getActivity().findViewById(R.id.EditTextFeedbackBody);

        Spinner spinner = (Spinner) getActivity().findViewById(R.id.spinner1);

        // An empty date is replaced by today's date as month/day/year; Calendar.MONTH counts from
        // 0, so March reads as 2 and is written as 3 after the +1.
        if(TextUtils.isEmpty(date.getText())) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);

            int day = c.get(Calendar.DAY_OF_MONTH);

            date.setText((month+1) + "/" +day+"/" +year);
        }
        // An empty description only shows an error on the field and saves nothing, though an empty
        // date has already been filled in above.
        if (TextUtils.isEmpty(description.getText())) {
            description.setError("Enter about your day.");
        } else {
            String imageurl = "";
            if (mURI != null) {
                imageurl = mURI.toString();
            }
            Log.d("AddDetailListFragment SaveTodayEntry", "DATE " + date.getText().toString());
            Log.d("AddDetailListFragment SaveTodayEntry", "DESRIPTION " + description.getText().toString());
            Log.d("AddDetailListFragment SaveTodayEntry", "IMAGEURL " + imageurl);

            // Argument order is date text, selected mood, description, image URI string (empty
            // when none) and login code.
            db.createDiary(new Diary( date.getText().toString(), spinner.getSelectedItem().toString(), description.getText().toString(), imageurl,logincode));

            Toast.makeText(getContext(), "Succesully Updated", Toast.LENGTH_SHORT).show();
        }
    }


}
