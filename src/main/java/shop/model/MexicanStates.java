/*
 * Holds one static list of 32 Mexican states, each a CountryState built from a display name and a
 * two-letter code. The class is abstract and has no other members, so it exists only to hold the
 * list.
 */
package shop.model;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class MexicanStates {
    /**
     * Entries are ordered alphabetically by name, not by code. So "Ciudad de México / DF" (DF)
     * comes before Coahuila (CO), and finding a state by code means scanning the list.
     */
    @NotNull
    public static final List<CountryState> states = CollectionsKt.listOf(new CountryState[]{new CountryState("Aguascalientes", "AG"), new CountryState("Baja California", "BC"), new CountryState("Baja California Sur", "BS"), new CountryState("Campeche", "CM"), new CountryState("Chiapas", "CS"), new CountryState("Chihuahua", "CH"), new CountryState("Ciudad de México / DF", "DF"), new CountryState("Coahuila", "CO"), new CountryState("Colima", "CL"), new CountryState("Durango", "DG"), new CountryState("Guanajuato", "GT"), new CountryState("Guerrero", "GR"), new CountryState("Hidalgo", "HG"), new CountryState("Jalisco", "JA"), new CountryState("México / Estado de México", "MX"), new CountryState("Michoacán", "MI"), new CountryState("Morelos", "MO"), new CountryState("Nayarit", "NA"), new CountryState("Nuevo León", "NL"), new CountryState("Oaxaca", "OA"), new CountryState("Puebla", "PU"), new CountryState("Querétaro", "QT"), new CountryState("Quintana Roo", "QR"), new CountryState("San Luis Potosí", "SL"), new CountryState("Sinaloa", "SI"), new CountryState("Sonora", "SO"), new CountryState("Tabasco", "TB"), new CountryState("Tamaulipas", "TM"), new CountryState("Tlaxcala", "TL"), new CountryState("Veracruz", "VE"), new CountryState("Yucatán", "YU"), new CountryState("Zacatecas", "ZA")});
}
