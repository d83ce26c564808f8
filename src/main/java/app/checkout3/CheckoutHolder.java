package app.checkout3;

import java.util.ArrayList;

import app.analytics.AuthRepository;

/**
 * Mutable holder: items starts empty and handler stays null until assigned.
 */
public final class CheckoutHolder {

    

    public final ArrayList items = new ArrayList();

    

    public AuthRepository handler;

}
