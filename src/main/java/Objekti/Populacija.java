/*
 * Reads a population size and the start and end node labels from standard input, turns the grid in
 * ulaz.txt into one flat string of distance digits, and publishes it through the static fields of
 * Jedinka. The Populacija constructor then runs an evolutionary search for a short path. Each
 * generation copies every individual into roditelj, mutates it in nova, and puts copies of both
 * into privremeno. Pairwise tournaments over that pool then refill nova, and the shortest path is
 * printed. The user is asked before each further generation, and "N" ends the run.
 */
package Objekti;

import java.awt.List;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class Populacija {
    /**
     * Current individuals: the mutated offspring first, then overwritten with tournament winners.
     */
    Jedinka[] nova;
    /**
     * Holds each individual as it was just before mutiraj, so unmutated and mutated versions both
     * reach the tournament pool.
     */
    Jedinka[] roditelj;
    /**
     * Tournament pool of size broj * 2: offspring at indices 0..broj-1 and parents at
     * broj..2*broj-1.
     */
    Jedinka[] privremeno;
    /**
     * Must be assigned by main before the constructor runs, because the constructor reads all
     * later answers from it.
     */
    static BufferedReader stdin;

    public Populacija(int broj) {
        nova = new Jedinka[broj];
        roditelj = new Jedinka[broj];

        BufferedReader unos = stdin;

        String jos = "";

        // generiranje prve nove
        for (int indeksJedinke = 0; indeksJedinke < broj; indeksJedinke++) {
            nova[indeksJedinke] = new Jedinka();
            System.out.println("\njedinka: [" + Integer.toString(indeksJedinke) + "]");
            roditelj[indeksJedinke] = new Jedinka();
            nova[indeksJedinke].GenerirajSlucajnu();
            nova[indeksJedinke].ispisListeCvorova();

            // 2) roditelj postaje kopija nove
            roditelj[indeksJedinke].postani(nova[indeksJedinke]);

            // 3) promjeni novog
            System.out.println("\npotomak: [" + Integer.toString(indeksJedinke) + "]");
            // Mutation comes after postani, so roditelj keeps the path from before the change.
            nova[indeksJedinke].mutiraj();
            nova[indeksJedinke].ispisListeCvorova();
            System.out.println("\n");

        }

        int j = 0;
        int k = 0;
        int zastavicaj = 0;
        int zastavicak = 0;
        Random random = new Random();
        // Pool indices, stored as strings, already used in the current round of tournaments.
        List listaKoristenih = new List();

        // privremeno je dio nove i stare populacije koja se koristi za turnire
        privremeno = new Jedinka[broj * 2];
        // The pool gets copies rather than references: turnir overwrites nova[popunjeno] while
        // later tournaments still read privremeno, and shared objects would let an earlier winner
        // change a later contestant.
        for (int i = 0; i < broj; ++i) {
            privremeno[i] = new Jedinka();
            privremeno[i].postani(nova[i]);
        }
        int sljedeciIndeks = broj;
        for (int i = 0; i < broj; ++i) {
            privremeno[sljedeciIndeks] = new Jedinka();
            privremeno[sljedeciIndeks].postani(roditelj[i]);
            sljedeciIndeks++;
        }
        System.out.println("privremeno: ");
        for (int i = 0; i < broj * 2; i++) {
            System.out.print(" [" + i + "] ");
            privremeno[i].ispisListeCvorova();
            System.out.print(" \n");
        }
        System.out.println("");

        // turniri
        System.out.println("turnir: ");
        int popunjeno = 0;
        // Each tournament takes two unused pool indices, so broj tournaments use all 2*broj
        // entries exactly once; with broj 3, the six entries form three disjoint pairs.
        while (popunjeno < broj) {
            do {
                zastavicaj = 0;
                j = random.nextInt(broj * 2);
                for (int indeksKoristenih = 0; indeksKoristenih < listaKoristenih.getItemCount(); ++indeksKoristenih) {
                    if (Integer.parseInt(listaKoristenih.getItem(indeksKoristenih)) == j)
                        zastavicaj = 1;
                }
                // Inside the do-while, continue jumps to the j == k test using the previous k. If
                // that test fails, the outer while draws again, so a used j is always redrawn.
                if (zastavicaj == 1)
                    continue;
                do {
                    zastavicak = 0;
                    k = random.nextInt(broj * 2);
                    for (int indeksKoristenih = 0; indeksKoristenih < listaKoristenih.getItemCount();
                            ++indeksKoristenih) {
                        if (Integer.parseInt(listaKoristenih.getItem(indeksKoristenih)) == k)
                            zastavicak = 1;
                    }
                } while (zastavicak == 1);
                // Both draws can hit the same unused index, for example when only two remain; then
                // nothing is recorded and the pair is drawn again.
                if (j != k) {
                    // turnir copies the shorter path, or the first one on a tie, into the slot.
                    nova[popunjeno].turnir(privremeno[j], privremeno[k]);
                    System.out.println("\n [" + j + "] vs  [" + k + "]");
                    listaKoristenih.add(Integer.toString(j));
                    listaKoristenih.add(Integer.toString(k));
                    popunjeno++;
                }
            } while (j == k);
        }

        // nova populacija
        System.out.println("\n nova populacija: ");
        for (int indeksNove = 0; indeksNove < broj; ++indeksNove) {
            System.out.print("   ");
            nova[indeksNove].ispisListeCvorova();
            System.out.println();
        }
        System.out.print("\n");

        System.out.println("\n najbolja jedinka: ");
        int najbolja = 0;
        // Starting at Integer.MAX_VALUE makes the first individual the initial best, and the
        // strict < keeps the lowest index among equal lengths.
        int najmanja_duljina = Integer.MAX_VALUE;
        for (int indeksNajbolje = 0; indeksNajbolje < broj; ++indeksNajbolje) {
            if (nova[indeksNajbolje].duljinaPuta < najmanja_duljina) {
                najbolja = indeksNajbolje;
                najmanja_duljina = nova[indeksNajbolje].duljinaPuta;
            }
        }
        nova[najbolja].ispisListeCvorova();
        System.out.println("\n\n");

        System.out.println("Sljedeca iteracija (N za kraj)? ");
        try {
            jos = unos.readLine();
            // Here "N" ends the whole program; any other line starts the generation loop.
            if (jos.compareTo("N") == 0)
                System.exit(0);
        } catch (IOException ioe) {
            System.out.println("IO error!");
            System.exit(1);
        }

        // Each pass repeats the first generation's steps on the survivors left in nova.
        while (true) {
            for (int b = 0; b < broj; b++) {
                System.out.println("\njedinka: [" + Integer.toString(b) + "]");
                nova[b].ispisListeCvorova();

                // 2) roditelj postaje kopija nove
                roditelj[b].postani(nova[b]);

                // 3) promjeni novog
                System.out.println("\npotomak: [" + Integer.toString(b) + "]");
                nova[b].mutiraj();
                nova[b].ispisListeCvorova();
                System.out.println("\n");
            }

            // 4) privremeno se puni novom i starom populacijom za turnire
            listaKoristenih.removeAll();
            for (int indeks = 0; indeks < broj; ++indeks) {
                privremeno[indeks] = new Jedinka();
                privremeno[indeks].postani(nova[indeks]);
            }
            sljedeciIndeks = broj;
            for (int indeks = 0; indeks < broj; ++indeks) {
                privremeno[sljedeciIndeks] = new Jedinka();
                privremeno[sljedeciIndeks].postani(roditelj[indeks]);
                sljedeciIndeks++;
            }

            System.out.println("\nprivremeno: ");
            for (int indeks = 0; indeks < broj * 2; indeks++) {
                System.out.print(" [" + indeks + "] ");
                privremeno[indeks].ispisListeCvorova();
                System.out.print("\n");
            }
            System.out.println("");

            // turniri
            System.out.println("turnir: ");

            int popunjenoSljedeci = 0;
            while (popunjenoSljedeci < broj) {
                do {
                    zastavicaj = 0;
                    j = random.nextInt(broj * 2);
                    for (int indeksKoristenih = 0; indeksKoristenih < listaKoristenih.getItemCount(); ++indeksKoristenih)
                        if (Integer.parseInt(listaKoristenih.getItem(indeksKoristenih)) == j)
                            zastavicaj = 1;
                    if (zastavicaj == 1)
                        continue;

                    do {
                        zastavicak = 0;
                        k = random.nextInt(broj * 2);
                        for (int indeksKoristenih = 0; indeksKoristenih < listaKoristenih.getItemCount();
                                ++indeksKoristenih) {
                            if (Integer.parseInt(listaKoristenih.getItem(indeksKoristenih)) == k)
                                zastavicak = 1;
                        }
                    } while (zastavicak == 1);

                    if (j != k) {
                        nova[popunjenoSljedeci].turnir(privremeno[j], privremeno[k]);
                        System.out.println("\n [" + j + "] vs  [" + k + "]");
                        listaKoristenih.add(Integer.toString(j));
                        listaKoristenih.add(Integer.toString(k));

                        popunjenoSljedeci++;
                    }

                } while (j == k);
            }

            // nova populacija
            System.out.println("\n nova populacija: ");
            for (int indeksNove = 0; indeksNove < broj; ++indeksNove) {
                System.out.print("   ");
                nova[indeksNove].ispisListeCvorova();
                System.out.println();
            }
            System.out.print("\n");

            System.out.println("\n najbolja jedinka: ");
            int najboljaSljedeca = 0;
            int najmanjaDuljinaSljedeca = Integer.MAX_VALUE;
            for (int indeksNajbolje = 0; indeksNajbolje < broj; ++indeksNajbolje) {
                if (nova[indeksNajbolje].duljinaPuta < najmanjaDuljinaSljedeca) {
                    najboljaSljedeca = indeksNajbolje;
                    najmanjaDuljinaSljedeca = nova[indeksNajbolje].duljinaPuta;
                }
            }
            nova[najboljaSljedeca].ispisListeCvorova();
            System.out.println("\n\n");
            System.out.println("Sljedeca iteracija (N za kraj)? ");

            try {
                jos = unos.readLine();
                // break leaves the generation loop, so the constructor returns and main ends.
                if (jos.compareTo("N") == 0)
                    break;

            } catch (IOException ioe) {
                System.out.println("IO error!");
                System.exit(1);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        InputStreamReader isr = new InputStreamReader(System.in);
        // Set before the constructor runs, because Populacija reads its prompts through this
        // field.
        stdin = new BufferedReader(isr);
        System.out.println("\n\n");
        System.out.print("Velicina popoulacije: ");
        String vel_pop = stdin.readLine();
        System.out.println();
        System.out.print("Pocetni cvor: ");
        String pocetniCvor = stdin.readLine();
        System.out.println();
        System.out.print("Zavrsni cvor: ");
        String krajnjiCvor = stdin.readLine();

        Jedinka.pocetniCv = pocetniCvor;
        Jedinka.krajnjiCv = krajnjiCvor;
        /* stvara streamove */

        FileInputStream f = new FileInputStream("ulaz.txt");
        // One char is built per byte read, so the file is taken byte by byte with no charset
        // decoding.
        int len = f.available(); // size of the file
        int br_zn_u_ln = 0;
        String s = "";
        for (int i = 0; i < len; ++i)
            s = s + (char) f.read();
        f.close();

        // Open the file
        try {
            FileInputStream fstream = new FileInputStream("ulaz.txt");
            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strLine;
            // procita prvi red
            strLine = br.readLine();
            // The length of the header line becomes Jedinka.velicina, the width of one row in the
            // flattened grid.
            br_zn_u_ln = strLine.length();
            // If reading this line fails, the error is printed and br_zn_u_ln stays 0.
            in.close();
        } catch (Exception e) {// Catch exception if any
            System.err.println("Error: " + e.getMessage());
        }

        // A '-' cell becomes a space, which is not a digit, so Jedinka treats it as no edge. Each
        // newline becomes '-', so every row keeps one non-digit slot at its end.
        s = s.replace('-', ' ');
        s = s.replace('\n', '-');
        // odreze prvi red zajedno s krajem reda
        s = s.substring(br_zn_u_ln + 2);

        // izbaci velika slova (oznake cvorova)
        String tempString = "";
        // Drops uppercase node labels, so each row is left holding only its cells and its trailing
        // '-'.
        for (int i = 0; i < s.length(); ++i)
            if (s.charAt(i) < 'A' || s.charAt(i) > 'Z')
                tempString = tempString + s.charAt(i);

        String tempString1 = "";
        for (int i = 0; i < tempString.length(); ++i) {
            // Removes any remaining carriage returns, so every row is exactly velicina characters
            // long.
            if (tempString.charAt(i) != '\r')
                tempString1 = tempString1 + tempString.charAt(i);
        }

        // Jedinka finds node C's row at offset (C - 'A') * velicina and scans velicina - 1 cells.
        // With velicina 5, node B spans 5..8, and a digit at index 7 is an edge to 'A' + 7 % 5 =
        // 'C' whose length is that single digit.
        Jedinka.ulaz = tempString1;
        Jedinka.velicina = br_zn_u_ln;

        // A size that is not an integer throws NumberFormatException before any individual is
        // built.
        new Populacija(Integer.parseInt(vel_pop));

    }
}
