/*
 * Empty common parent for the app's fragments; it adds nothing to Fragment.
 */
package es.calravan.editar.fragments;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
