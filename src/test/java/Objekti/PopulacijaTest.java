/*
 * Runs Populacija.main end to end on the ulaz.txt matrix with scripted console input, then checks
 * every path it prints against that matrix. Standard input and output are swapped only for the
 * call and restored afterwards. Each printed path must run from A to F, use the matrix weight
 * between each pair of neighbours, and report a length equal to their sum.
 */
package Objekti;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class PopulacijaTest {

    /** Two rounds on the shipped ulaz.txt, from A to F, ended by N in the second round. */
    @Test
    public void dvaKrugaIspisujuPutoveOdPocetnogDoZavrsnogCvora() throws Exception {
        List<String> matrica = Files.readAllLines(Paths.get("ulaz.txt"));
        InputStream stariUlaz = System.in;
        PrintStream stariIzlaz = System.out;
        ByteArrayOutputStream izlaz = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream("3\nA\nF\n\nN\n".getBytes()));
        System.setOut(new PrintStream(izlaz, true));
        try {
            Populacija.main(new String[0]);
        } finally {
            System.setIn(stariUlaz);
            System.setOut(stariIzlaz);
        }

        // Matches lines such as "A 3 B 2 F => Duljina: 5": letters alternating with single-digit
        // weights.
        Matcher put = Pattern.compile("([A-Z](?: \\d [A-Z])+) => Duljina: (\\d+)").matcher(izlaz.toString());
        int brojPutova = 0;
        while (put.find()) {
            String[] dijelovi = put.group(1).split(" ");
            assertEquals(put.group(), "A", dijelovi[0]);
            assertEquals(put.group(), "F", dijelovi[dijelovi.length - 1]);
            int zbroj = 0;
            for (int i = 1; i < dijelovi.length; i += 2) {
                // Row 0 and column 0 of the matrix are headers, so B maps to row 2.
                int redak = 1 + dijelovi[i - 1].charAt(0) - 'A';
                int stupac = 1 + dijelovi[i + 1].charAt(0) - 'A';
                assertEquals(put.group(), matrica.get(redak).charAt(stupac), dijelovi[i].charAt(0));
                zbroj += dijelovi[i].charAt(0) - '0';
            }
            assertEquals(put.group(), zbroj, Integer.parseInt(put.group(2)));
            brojPutova++;
        }
        // Each round prints 3 individuals, 3 offspring, 6 in privremeno, 3 in nova populacija and the best.
        assertEquals(2 * 16, brojPutova);
    }
}
