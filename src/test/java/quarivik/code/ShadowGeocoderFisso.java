package quarivik.code;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in del server di geocodifica, solo per i test: ogni Geocoder (Tab1 ne crea uno a ogni
 * posizione) risponde con l'indirizzo impostato dal test; senza indirizzo il servizio non risponde.
 */
@Implements(Geocoder.class)
public class ShadowGeocoderFisso {
	/**
	 * This field is static and outlives each test, so a test that wants no address sets it to null
	 * itself.
	 */
	static Address indirizzo = null;

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
		if (indirizzo == null) {
			// The IOException stands for a failed geocoding service; maxResults is ignored and one
			// address is always returned.
			throw new IOException("servizio non disponibile");
		}
		List<Address> risposta = new ArrayList<Address>();
		risposta.add(indirizzo);
		return risposta;
	}

	/** Imposta la risposta: due righe d'indirizzo, località, CAP e nazione. */
	static void rispondi(String riga0, String riga1, String localita, String cap, String nazione) {
		indirizzo = new Address(Locale.ITALY);
		// Tab1 joins the lines, each followed by a newline, as "Via Roma 1\nCentro\n".
		indirizzo.setAddressLine(0, riga0);
		indirizzo.setAddressLine(1, riga1);
		indirizzo.setLocality(localita);
		indirizzo.setPostalCode(cap);
		indirizzo.setCountryName(nazione);
	}
}
