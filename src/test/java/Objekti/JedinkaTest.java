package Objekti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JedinkaTest {

    /** Start and end are neighbours: the path A 3 B has no inner node and survives mutiraj. */
    @Test
    public void putOdDvaCvoraPrezivljavaMutaciju() {
        // The matrix of " AB", "A-3", "B3-" as main flattens it: rows velicina characters apart.
        Jedinka.ulaz = " 3-3 -";
        Jedinka.velicina = 3;
        Jedinka.pocetniCv = "A";
        Jedinka.krajnjiCv = "B";
        Jedinka jedinka = new Jedinka();
        jedinka.GenerirajSlucajnu();

        jedinka.mutiraj();

        assertArrayEquals(new String[] { "A", "B" }, jedinka.listaCvorova.getItems());
        assertArrayEquals(new String[] { "3" }, jedinka.listaUdaljenosti.getItems());
        assertEquals(3, jedinka.duljinaPuta);
    }
}
