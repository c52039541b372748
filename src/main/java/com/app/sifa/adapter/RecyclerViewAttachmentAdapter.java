/*
 * Shows the attachments of an accident claim, one row per AttachmentData with its name and
 * document type. Tapping the options view or the row's action layout opens a small dialog offering
 * preview and, when not editing, delete. In edit mode, preview asks the claim screen to download
 * the document by its id. Otherwise, preview decodes the row's Base64 content into a file under
 * external storage and hands it to another app through an intent. The list is held by reference,
 * so deletions here also change the caller's list, and the screen is told through checkAdapter
 * after each delete.
 */
package com.app.sifa.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.sifa.R;
import com.app.sifa.accident_claim.AccidentClaimComplaint;
import com.app.sifa.data.AttachmentData;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.utility.Utility;
import com.itextpdf.text.pdf.codec.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class RecyclerViewAttachmentAdapter extends RecyclerView.Adapter<RecyclerViewAttachmentAdapter.DataObjectHolder> {

    /**
     * Must be non-null before the first layout pass, since getItemCount calls size() on it.
     */
    private ArrayList<AttachmentData> mAttachmentArray = null;
    private RequestPermission requestPermission = null;
    /**
     * The owning claim screen: used as the dialog context, to start the viewer, and for the
     * checkAdapter and download callbacks.
     */
    private AccidentClaimComplaint context;
    /**
     * True hides delete and makes preview download by doc id instead of writing local Base64
     * content; it must not be null because it is unboxed in showDialog and itemClick.
     */
    private Boolean isForEdit;

    /**
     * mContext is not kept; the claim screen passed as accidentClaimComplaint serves as the
     * context everywhere.
     */
    public RecyclerViewAttachmentAdapter(Context mContext, ArrayList<AttachmentData> attachmentData, AccidentClaimComplaint accidentClaimComplaint, Boolean isForEdit) {
        this.isForEdit = isForEdit;
        this.context = accidentClaimComplaint;
        this.mAttachmentArray = attachmentData;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_attachment, parent, false);
        return new DataObjectHolder(view);
    }

    /**
     * Replaces the list reference and redraws every row, with no item-level change tracking.
     */
    public void setData(ArrayList<AttachmentData> mAttachmentArray) {
        this.mAttachmentArray = mAttachmentArray;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, final int position) {

        holder.tvName.setText(mAttachmentArray.get(position).getName());
        holder.tvDocType.setText(mAttachmentArray.get(position).getDocType());
        // position is captured when the row is bound; after a delete, notifyDataSetChanged rebinds
        // every row, so the captured indexes match the shortened list again.
        holder.imgAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(position);
            }
        });
        holder.layoutVehicleAttachmentAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(position);
            }
        });
    }

    /**
     * Builds a cancelable dialog, shows it, and only then replaces its window content with the
     * custom preview/delete layout.
     */
    private void showDialog(final int position) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LinearLayout alertLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog_preview_delete, null);
        TextView tvPreview = (TextView) alertLayout.findViewById(R.id.tvPreview);
        TextView tvDelete = (TextView) alertLayout.findViewById(R.id.tvDelete);
        if (isForEdit) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }

        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick(position);
                alertDialog.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the index captured at bind time, redraws all rows, and lets the
                // screen react to the new count through checkAdapter.
                mAttachmentArray.remove(position);
                notifyDataSetChanged();
                context.checkAdapter();
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.getWindow().setContentView(alertLayout);
    }

    private void itemClick(int position) {
        try {
            if (isForEdit) {
                context.checkPermissionForDownload(mAttachmentArray.get(position).getDocId(), mAttachmentArray.get(position).getName());
            } else {
                // Example: a row named report.pdf is written to the external storage root as
                // report.pdf, and an existing file with that name is overwritten.
                String ext_storage = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                String file_path = ext_storage + mAttachmentArray.get(position).getName();
                File newPdf = new File(file_path);

                try {
                    // options 0: the stream decodes the Base64 text it is given
                    OutputStream stream = new Base64.OutputStream(new FileOutputStream(file_path), 0);
                    try {
                        // The Base64 text's bytes go into the decoding stream, which writes the
                        // decoded binary into the file.
                        stream.write(mAttachmentArray.get(position).getFileBase64().getBytes());
                    } finally {
                        // Closing in finally flushes the decoder and releases the file even when
                        // write throws.
                        stream.close();
                    }
                    // The progress dialog is dismissed on success and on each I/O failure path.
                    Utility.dismissCustomProgressDialog();

                    openDocument(position, newPdf);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(context, e.getLocalizedMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(context, e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDocument(int position, File newPdf) {
        Uri uriForDoc;
        if (Build.VERSION.SDK_INT >= 24) {
            uriForDoc = FileProvider.getUriForFile(context, "com.app.sifa.provider", newPdf);
        } else {
            uriForDoc = Uri.fromFile(newPdf);
        }
        // The row's getReplace value and the Uri are passed to Utility.getIntent to build the
        // viewer intent.
        Intent newIntent = Utility.getIntent(mAttachmentArray.get(position).getReplace(), uriForDoc);
        try {
            // Started for result with request code 0; if no app can handle the intent, an alert is
            // shown instead.
            context.startActivityForResult(newIntent, 0);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Utility.openAlertDialog(context, context.getString(R.string.no_applications_can_perform_this_action_));
        }
    }

    @Override
    public int getItemCount() {
        return mAttachmentArray.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutVehicleAttachmentAction)
        protected LinearLayout layoutVehicleAttachmentAction;

        @BindView(R.id.tvName)
        protected TextView tvName;
        @BindView(R.id.tvDocType)
        protected TextView tvDocType;
        @BindView(R.id.textViewOptions)
        protected TextView imgAction;

        public DataObjectHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
