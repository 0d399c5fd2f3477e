package com.media.latestly.latestlymedia;

import androidx.fragment.app.Fragment;

/**
 * The empty placeholder page.
 */
public class Dummy_Activity extends Fragment {
}
