// Stand-in for the reactivedirectorychooser library's chooser, which no registry reachable here serves.
package com.turhanoz.android.reactivedirectorychooser.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.turhanoz.android.reactivedirectorychooser.event.OnDirectoryCancelEvent;
import com.turhanoz.android.reactivedirectorychooser.event.OnDirectoryChosenEvent;

import java.io.File;
import java.util.Arrays;

/**
 * Shows one folder's subfolders, ".." first for its parent; tapping one enters it. Choose hands the
 * folder shown to the host activity, Cancel hands a cancel event.
 */
public class DirectoryChooserFragment extends DialogFragment {
    private File current;
    private TextView path;
    private ArrayAdapter<String> adapter;

    public static DirectoryChooserFragment newInstance(File directory) {
        DirectoryChooserFragment fragment = new DirectoryChooserFragment();
        Bundle args = new Bundle();
        args.putSerializable("directory", directory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        final OnDirectoryChooserFragmentInteraction host = (OnDirectoryChooserFragmentInteraction) context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        path = new TextView(context);
        layout.addView(path);

        addButton(layout, "Choose", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.onEvent(new OnDirectoryChosenEvent(current));
            }
        });
        addButton(layout, "Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.onEvent(new OnDirectoryCancelEvent());
            }
        });

        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = adapter.getItem(position);
                open(name.equals("..") ? current.getParentFile() : new File(current, name));
            }
        });
        layout.addView(list);
        open((File) getArguments().getSerializable("directory"));
        return layout;
    }

    private static void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    private void open(File directory) {
        current = directory;
        path.setText(directory.getPath());
        adapter.clear();
        if (directory.getParentFile() != null)
            adapter.add("..");
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files)
                if (file.isDirectory())
                    adapter.add(file.getName());
        }
    }
}
