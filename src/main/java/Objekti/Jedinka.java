package Objekti;

import java.awt.List;
import java.util.Random;

/**
 * A path from pocetniCv to krajnjiCv. listaCvorova holds single-letter node labels and
 * listaUdaljenosti holds single-digit edge lengths. Distance i joins node i and node i+1, so that
 * list always has one item fewer.
 */
public class Jedinka {

    public List listaCvorova = new List();
    public List listaUdaljenosti = new List();
    public int duljinaPuta = 0;
    /**
     * This is the distance matrix flattened into rows velicina characters apart. A digit is an
     * edge length, and any other character means there is no edge.
     */
    public static String ulaz = "";
    public static int velicina = 0;
    public static String pocetniCv = "";
    public static String krajnjiCv = "";

    public Jedinka() {

    }

    /**
     * Expects empty lists, because the start node is added only when listaCvorova is empty.
     */
    public void GenerirajSlucajnu() {
        // generira se put od pocetnog do krajnjeg...
        generirajPutIzmeduCvorova(pocetniCv, krajnjiCv, 0);

    }

    // nasumicno dodaje cvorove od zadanog mjesta dok ne dode do krajnjeg cvora
    private void generirajPutIzmeduCvorova(String pocetniCvor, String krajnjiCvor, int mjestoDodavanja) {
        int brojDodanihCvorova = 0;

        if (listaCvorova.getItemCount() == 0)
            listaCvorova.add(pocetniCvor);

        // Walks from the node at mjestoDodavanja and inserts each chosen neighbour right after the
        // current node. It stops once the current node has krajnjiCvor's label.
        while (listaCvorova.getItem(mjestoDodavanja + brojDodanihCvorova).compareTo(krajnjiCvor) != 0) {
            // redak matrice udaljenosti za trenutni cvor
            int poz1 = (listaCvorova.getItem(mjestoDodavanja + brojDodanihCvorova).charAt(0) - 'A') * Jedinka.velicina;
            // Label 'A' is row 0. For example, with velicina 5, 'C' scans positions 10..13, and a
            // digit at 11 is an edge to 'A' + 11 % 5 = 'B'. The row's last character is never
            // scanned.
            int poz2 = poz1 + (Jedinka.velicina - 2);

            // moguci sljedeci cvorovi:
            String potencijalniCvorovi = ""; // oznake susjednih cvorova
            String potencijalneDuljine = ""; // udaljenost do pojedinog susjeda
            for (int i = poz1; i <= poz2; i++) {
                if (Jedinka.ulaz.charAt(i) >= '0' && Jedinka.ulaz.charAt(i) <= '9') { // znamenke
                    char newChar = (char) ('A' + i % Jedinka.velicina);
                    potencijalniCvorovi = potencijalniCvorovi + newChar;
                    potencijalneDuljine = potencijalneDuljine + Jedinka.ulaz.charAt(i);
                }
            }
            Random random = new Random();
            // If the row holds no digit, the string is empty and nextInt(0) throws
            // IllegalArgumentException.
            int poz = random.nextInt(potencijalniCvorovi.length());
            // odabrani cvor se pretvara u jednoelementni string

            listaCvorova.add(potencijalniCvorovi.substring(poz, poz + 1), mjestoDodavanja + brojDodanihCvorova + 1);
            // The node went in at index n+1, so its distance goes in at n, keeping distance i
            // between nodes i and i+1.
            listaUdaljenosti.add(potencijalneDuljine.substring(poz, poz + 1),
                    mjestoDodavanja + brojDodanihCvorova);

            brojDodanihCvorova++;
        }
        // Random walks revisit nodes, so loops are cut before the length is summed.
        optimizirajPut();
        izracunajDuljinuPuta();
    }

    private void izracunajDuljinuPuta() throws NumberFormatException {
        duljinaPuta = 0;
        for (int l = 0; l < listaUdaljenosti.getItemCount(); ++l) {
            duljinaPuta += Integer.parseInt(listaUdaljenosti.getItem(l));
        }
    }

    /**
     * For each i, finds the last node with the same label and drops nodes i+1..j together with
     * distances i..j-1. For example, A B C B D becomes A B D, keeping the A-B and B-D distances.
     */
    private void optimizirajPut() {
        int noviKrajListe = listaCvorova.getItemCount() - 1; // indeks zadnjeg cvora u listi
        int i = 0;
        // nađe najveci indeks kojem je vrijednost jednaka
        // i izbaci petlju izmedju ta dva ponavljanja

        // za svaki element od prvog do
        // zadnjeg dok je novi kraj liste veci od indeksa
        while (i < noviKrajListe) {

            for (int j = noviKrajListe; j >= i; j--) {
                if (listaCvorova.getItem(j).compareTo(listaCvorova.getItem(i)) != 0) {
                    continue;

                }
                if (i == j)
                    break;

                for (int k = i; k < j; ++k) {

                    listaCvorova.remove(i + 1);
                    listaUdaljenosti.remove(i);
                }
                noviKrajListe = listaCvorova.getItemCount() - 1;
                break;
            }
            i++;
            noviKrajListe = listaCvorova.getItemCount() - 1;
        }
    }

    /**
     * Assumes at least one distance. Prints node, distance, node and so on, then the total.
     */
    public void ispisListeCvorova() {
        System.out.print(listaCvorova.getItem(0));
        System.out.print(" " + listaUdaljenosti.getItem(0));
        for (int i = 1; i < listaCvorova.getItemCount() - 1; ++i) {
            System.out.print(" " + listaCvorova.getItem(i) + " " +
                    listaUdaljenosti.getItem(i));
        }

        System.out.print(" " + listaCvorova.getItem(listaCvorova.getItemCount() - 1) + " => Duljina: "
                + Integer.toString(duljinaPuta));

    }

    public void postani(Jedinka druga) {
        listaCvorova.removeAll();
        for (int i = 0; i < druga.listaCvorova.getItemCount(); ++i)
            listaCvorova.add(druga.listaCvorova.getItem(i));
        listaUdaljenosti.removeAll();
        for (int i = 0; i < druga.listaUdaljenosti.getItemCount(); ++i)
            listaUdaljenosti.add(druga.listaUdaljenosti.getItem(i));
        duljinaPuta = druga.duljinaPuta;
    }

    /**
     * Copies the shorter path, and a tie goes to prva.
     */
    public void turnir(Jedinka prva, Jedinka druga) {
        if (prva.duljinaPuta <= druga.duljinaPuta) {
            listaCvorova.removeAll();
            for (int i = 0; i < prva.listaCvorova.getItemCount(); ++i)
                listaCvorova.add(prva.listaCvorova.getItem(i));
            listaUdaljenosti.removeAll();
            for (int i = 0; i < prva.listaUdaljenosti.getItemCount(); ++i)
                listaUdaljenosti.add(prva.listaUdaljenosti.getItem(i));
            duljinaPuta = prva.duljinaPuta;
        }
        if (prva.duljinaPuta > druga.duljinaPuta) {
            listaCvorova.removeAll();
            for (int i = 0; i < druga.listaCvorova.getItemCount(); ++i)
                listaCvorova.add(druga.listaCvorova.getItem(i));
            listaUdaljenosti.removeAll();
            for (int i = 0; i < druga.listaUdaljenosti.getItemCount(); ++i)
                listaUdaljenosti.add(druga.listaUdaljenosti.getItem(i));
            duljinaPuta = druga.duljinaPuta;
        }

    }

    public void mutiraj() {
        // A path of two nodes has no inner node to mutate, so it stays as it is.
        if (listaCvorova.getItemCount() < 3)
            return;
        Random random = new Random();
        /*
         * krajnja pozicija je u [1, #cvorova-2],
         * pocetna pozicija je u [1, krajnja pozicija]
         */
        int krajnjaPozicijaMutacije = 1 + random.nextInt(listaCvorova.getItemCount() - 2);
        // For example, with 6 nodes, krajnja 3 and pocetna 2 remove nodes 2 and 3, then the path
        // regrows from node 1 to the old node 4.
        int pocetnaPozicijaMutacije = 1 + random.nextInt(krajnjaPozicijaMutacije);

        for (int i = 0; i < krajnjaPozicijaMutacije - pocetnaPozicijaMutacije + 1; ++i) {
            listaCvorova.remove(pocetnaPozicijaMutacije);
            listaUdaljenosti.remove(pocetnaPozicijaMutacije - 1);
        }
        // The regrown part stops on a copy of the target label just before the target, and the
        // target's old distance still follows it. optimizirajPut then cuts that repeat along with
        // the old distance.
        generirajPutIzmeduCvorova(listaCvorova.getItem(pocetnaPozicijaMutacije - 1),
                listaCvorova.getItem(pocetnaPozicijaMutacije),
                pocetnaPozicijaMutacije - 1);

    }

}
