package app.paging;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import c.i.b.c0;
import c.i.b.m_2;
import c.i.b.p;
import c.i.b.z;

import d.c.a.c_2;
import d.c.a.i_2;
import d.c.a.n.l_2;
import d.c.a.s.j_2;

import app.util.Logger;
import app.paging.image.GlideRequests;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class RecentPushedUtils {
    /**
     * Checks whether the given time (yyyyMMddhhmmss) lies no more than {@code days} days back.
     */
    public static boolean isWithinDays(String timeStr, int days) {
        boolean withinDays = false;
        if (TextUtils.isEmpty(timeStr)) {
            return false;
        }

        // A new formatter per call, because SimpleDateFormat keeps mutable parse state and is not
        // thread-safe. The time is parsed in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
        long now = System.currentTimeMillis();
        // If parsing fails, last stays 0 and the age is measured from 1970, so the result is false
        // unless days spans that whole range.
        long last = 0;
        try {
            Date date = format.parse(timeStr);
            last = date.getTime();
        } catch (ParseException e) {
            Logger.log(2, "RecentPushedUtils", "string to ms error!");
        }
        // toDays truncates: a time 47 hours ago is 1 day, so it counts as within days=1. A future
        // time gives a negative age and always counts as within.
        long durationDays = TimeUnit.MILLISECONDS.toDays(now - last);

        if (durationDays <= days) {
            withinDays = true;
        }

        return withinDays;
    }

    /**
     * Gets the request manager for the given {@link View}, scoped to the fragment or activity
     * holding it when one is found, else to the application context.
     */
    public static GlideRequests getRequestManager(View view) {

        Context context = view.getContext();
        Objects.requireNonNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() "
                        + "returns null (which usually occurs when getActivity() is called before the Fragment "
                        + "is attached or after the Fragment is destroyed).");
        l_2 rm = c_2.b(context).m;

        i_2 requestManager;
        // When j_2.g() holds, every path ends at the application-context manager.
        if (!j_2.g()) {
            Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");

            Activity activity = l_2.a(view.getContext());

            if (null != activity) {
                if (activity instanceof p) {
                    p fragmentActivity = (p) activity;
                    // rm.l is filled fresh for this lookup and cleared again afterwards, so it
                    // keeps no view or fragment entries between calls.
                    rm.l.clear();
                    l_2.c(fragmentActivity.s().J(), rm.l);
                    View paramView = fragmentActivity.findViewById(android.R.id.content);
                    m_2 fragment = null;

                    // Walks up from the view toward the content root and stops at the first view
                    // mapped to a fragment, at the root, or at a parent that is not a View. If the
                    // view is the content view itself, fragment stays null and the activity is
                    // used.
                    while (!view.equals(paramView)) {
                        fragment = rm.l.getOrDefault(view, null);
                        if (fragment == null && view.getParent() instanceof View) {
                            view = (View)view.getParent();
                        }else{
                            break;
                        }
                    }

                    rm.l.clear();
                    if (fragment != null) {
                        Objects.requireNonNull(fragment.h(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (j_2.g()) {
                            requestManager = rm.f(fragment.h().getApplicationContext());
                        } else {
                            c0 fragmentManager1 = fragment.g();
                            Context context2 = fragment.h();
                            z parentFragmentManager = fragment.y;
                            boolean added = false;
                            if (parentFragmentManager != null && fragment.q) {
                                added = true;
                            }
                            boolean isVisible = false;
                            // Visible only when added, not E, and the root view is attached to a
                            // window with visibility 0, which is View.VISIBLE.
                            if (added && !fragment.E) {
                                View rootView = fragment.K;
                                if (rootView != null && rootView.getWindowToken() != null && fragment.K.getVisibility() == 0) {
                                    isVisible = true;
                                }
                            }

                            requestManager = rm.k(context2, fragmentManager1, fragment, isVisible);
                        }
                    } else {
                        requestManager = rm.g(fragmentActivity);
                    }
                } else {
                    // The same upward walk for platform fragments, using rm.m, which is likewise
                    // cleared before and after.
                    rm.m.clear();
                    rm.b(activity.getFragmentManager(), rm.m);
                    View paramView = activity.findViewById(android.R.id.content);
                    Fragment fragment = null;

                    while (!view.equals(paramView)) {
                        fragment = rm.m.getOrDefault(view, null);
                        if (fragment == null && view.getParent() instanceof View) {
                            view = (View) view.getParent();
                        } else {
                            break;
                        }
                    }


                    rm.m.clear();
                    if (fragment == null) {
                        requestManager = rm.e(activity);
                    } else {
                        // A platform fragment without an activity throws IllegalArgumentException
                        // here, while the other branch throws NullPointerException from
                        // requireNonNull.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }

                        if (!j_2.g()) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = rm.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = rm.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                // A context that resolves to no Activity falls back to the application context.
                requestManager = rm.f(view.getContext().getApplicationContext());
            }
        } else {
            requestManager = rm.f(view.getContext().getApplicationContext());
        }
        // The cast throws ClassCastException if the manager is not a GlideRequests.
        return (GlideRequests) requestManager;
    }
}
