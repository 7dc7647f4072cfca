package game;

import board.TBL_Board;
import board.TBL_Coord;

import java.io.IOException;
import java.util.Scanner;

import pieces.TBL_Piece;

/*
 * Classe non-statique de gestion des cycles de jeu (Intègre le setup).
 */
public class TBL_Game {
    /*
     * Attributs cachés
     */
    private TBL_Setup setup;
    private TBL_Player[] p;
    private TBL_Board b;
    private Scanner scan;
    private int turn;
    private int[] podium;
    
    /*
     * Constructeur par défaut.
     * Appelle la méthode "Init()".
     */
    public TBL_Game(){
        this.Init();
    }
    
    /*
     * Méthode permettant de lancer une partie en initialisant les attributs.
     */
    private void Init(){
        this.scan = new Scanner(System.in);
        TBL_Game.Clear();
        this.setup = new TBL_Setup();
        this.p = setup.GetPlayers();
        this.b = setup.GetBoard();
        this.turn = setup.GetFirstToPlay();
        this.podium = new int[4];
        for (int i = 0; i < 4; i++)
            this.podium[i] = 0;
        TBL_Game.Clear();
    } // Fin de méthode.
    
    /*
     * Méthode gérant le déroulement d'un tour de jeu (d'un joueur).
     */
    public void PlayTurn(){
        TBL_Coord special = new TBL_Coord();
        TBL_Player now = GetPlayer();
        int opt = 0;
        if (now.GetIsActive() && GetPodiumCount() < 3) { // Si le joueur doit encore jouer 
            // On affiche le plateau de jeu.
            TBL_Game.Clear();
            this.b.DisplayBoard(this.p, this.turn);
            if (now.GetIsHuman()) // Si le joueur a la main, sinon...
                now.SetLastDice(this.Roll(this.turn));
            else
                now.SetLastDice(b.RollNGetDiceResult()); // ...On lance les dés.
            if (now.GetLastDice() == 6) { // Si le joueur a fait 6,
                if (this.GetCountRUNNING(now) > 0) // on vérifie s'il y a des pièces qui ont déjà joué...
                    opt = this.MenuHomeOrRunning(now);
                else
                    opt = 1;
                if (opt == 1) { // ...Si la pièce de base a été choisie,
                    if (this.GetCountHOME(now) > 0) { // si le joueur a des pièces en base...
                        PlaceOnSTART(now); // ...la SortieStart peut s'exécuter.
                    }
                }
                else // Sinon, le menu de choix de pièce à jouer s'affiche.
                    special = this.SubTurnGotRUNNING(now);
            }
            else if (this.GetCountRUNNING(now) > 0) // Si le joueur a des pièces déjà sorties...
                special = this.SubTurnGotRUNNING(now); // ... On utilise cette pièce.
            else if (this.GetCountHOME(now) == 0)
                this.GameOver(now.GetColor());
            if (!this.IsXX(special) && this.GetPlayer().GetLastDice() != 6)
                this.EndTurn();
        }
        else if (this.GetPodiumCount() >= 3){
            TBL_Game.Clear();
            this.b.DisplayBoard(this.p, this.turn);
            this.DisplayPodium();
            System.exit(0);
        }
        else
            this.EndTurn();
    } // Fin de méthode.
    
    /*
     * Méthode gérant la SousMécaniqueUtilisation d'une pièce déjà sortie.
     */
    private TBL_Coord SubTurnGotRUNNING(TBL_Player player){
        TBL_Coord tempCoord = new TBL_Coord();
        TBL_Piece temp = new TBL_Piece();
        TBL_Player now = GetPlayer();
        TBL_Piece[] pRSet = GetPlayerPiecesRUNNING(now);
        int choice = 0;
        if (this.GetCountRUNNING(player) <= 1) { // La meilleure, c'est celle qui a déjà bougé (Donc une derrière les lignes ennemies)...
            int i = 0;
            do {
                if (pRSet[i].equals(player.GetPieceByNumber(1)))
                    temp = pRSet[i];
                else if (pRSet[i].equals(player.GetPieceByNumber(2)))
                    temp = pRSet[i];
                else if (pRSet[i].equals(player.GetPieceByNumber(3)))
                    temp = pRSet[i];
                else if (pRSet[i].equals(player.GetPieceByNumber(4)))
                    temp = pRSet[i];
                i++;
            } while (temp != null && i < 4);
            tempCoord = ComputeDestination(temp, player.GetLastDice());
            if (temp.GetCount() < 23) { // Si la pièce n'est pas hors des lignes ennemies 
                tempCoord = SubMoveUpdate(player, temp); // et que son mouvement ne cause pas de situation de FINISH (23+),...
            }
            else if (temp.GetCount() >= 23 && player.GetLastDice() < 29 - temp.GetCount()) // ... Ou que son mouvement n'excède pas la zone de FINISH...
                tempCoord = SubMoveUpdate(player, temp); // On joue ;
            else
                this.FinishMode(player, temp); // Sinon mode FINISH.
            return tempCoord;
        }
        else { // Sinon, ...
            do {
                choice = SubTurnChoice(player);
                switch (choice) {
                    case 1 : if(player.GetPieceByNumber(1).GetIsFinished() != true)
                                    temp = player.GetPieceByNumber(1);
                                break;
                    case 2 : if(player.GetPieceByNumber(2).GetIsFinished() != true)
                                    temp = player.GetPieceByNumber(2);
                                break;
                    case 3 : if(player.GetPieceByNumber(3).GetIsFinished() != true)
                                    temp = player.GetPieceByNumber(3);
                                break;
                    case 4 : if(player.GetPieceByNumber(4).GetIsFinished() != true)
                                    temp = player.GetPieceByNumber(4);
                                break;
                    default: System.out.println("Erreur dans TBL_Game.SubTurnGotRUNNING");
                }
                tempCoord = ComputeDestination(temp, player.GetLastDice());
            } while (this.IsFriendlyOnCoord(tempCoord)); // SAUF si un allié se dresse devant elle...
            if (temp.GetCount() < 23) { // Si la pièce n'est pas hors des lignes ennemies 
                tempCoord = SubMoveUpdate(player, temp); // et que son mouvement ne cause pas de situation de FINISH (23+),...
            }
            else if (temp.GetCount() >= 23 && player.GetLastDice() < 29 - temp.GetCount()) // ... Ou que son mouvement n'excède pas la zone de FINISH...
                tempCoord = SubMoveUpdate(player, temp); // On joue ;
            else
                this.FinishMode(player, temp); // Sinon mode FINISH.
            return tempCoord;
        }
    } // Fin de méthode.
    
    /*
     * Méthode déplaçant une pièce normalement (hors zone FINISH).
     */
    private TBL_Coord SubMoveUpdate(TBL_Player player, TBL_Piece piece){
        TBL_Coord coord = ComputeDestination(piece, player.GetLastDice());
        if (!this.IsEmptySlot(coord)) { // Si la case de destination est occupée par une piece...
            int n = this.GetOccupied(coord).GetColor();
            if (n == 1) { // ... de JR, et que ce n'est pas le même joueur, 
                if (n != this.turn) // son joueur l'envoie en base.
                    this.GoHome(this.p[0], this.GetOccupied(coord));
            }
            else if (n == 2) {
                if (n != this.turn)
                    this.GoHome(this.p[1], this.GetOccupied(coord));
            }
            else if (n == 3) {
                if (n != this.turn)
                    this.GoHome(this.p[2], this.GetOccupied(coord));
            }
            else if (n == 4) {
                if (n != this.turn)
                    this.GoHome(this.p[3], this.GetOccupied(coord));
            }
            else {
                System.out.println("Erreur dans TBL_Game.SubMoveUpdate - conditions GoHome"); // Par sécurité...
                scan.nextLine();
            }
        }
        this.b.ZeroCoord(piece.GetPos()); // On vide l'ancienne coordonnées, ...
        piece.SetPos(coord); // ...Met à jour la position de la pièce,...
        this.b.UpdateSituation(coord, this.GetPlayerNumber(player), TBL_Piece.RUN); // ...On met à jour son emplacement sur le plateau,...
        piece.SetCount(piece.GetCount() + player.GetLastDice()); // ...Incrémente son compteur,...
        return piece.GetPos(); // ...et on retourne sin emplacement correct.
    } // Fin de méthode.
    
    /*
     * Méthode gérant la situation FINISH par rapport au nombre de coups restants, 
     * si une seule FINISH est libre, ... (Parcour de la FNode)
     */
    private void FinishMode(TBL_Player player, TBL_Piece piece){
        int n = 29-piece.GetCount();
        int m = player.GetLastDice()-n;
        switch (player.GetColor()) {
            case 1 : if (m == 0 && b.GetParams(new TBL_Coord(3, 11)) == 0) {
                            UpdateFinishSpot(player, 1, 0);
                            SubFinishUpdate(player, piece, new TBL_Coord(3, 11));
                        }
                        else if (m == 1 && b.GetParams(new TBL_Coord(4, 10)) == 0) {
                            UpdateFinishSpot(player, 1, 1);
                            SubFinishUpdate(player, piece, new TBL_Coord(4, 10));
                        }
                        else if (m == 2 && b.GetParams(new TBL_Coord(5, 9)) == 0) {
                            UpdateFinishSpot(player, 1, 2);
                            SubFinishUpdate(player, piece, new TBL_Coord(5, 9));
                        }
                        else if (m == 3 && b.GetParams(new TBL_Coord(6, 8)) == 0) {
                            UpdateFinishSpot(player, 1, 3);
                            SubFinishUpdate(player, piece, new TBL_Coord(6, 8));
                        }
                        break;
            case 2 : if (m == 0 && b.GetParams(new TBL_Coord(3, 3)) == 0){
                            UpdateFinishSpot(player, 1, 0);
                            SubFinishUpdate(player, piece, new TBL_Coord(3, 3));
                        }
                        else if (m == 1 && b.GetParams(new TBL_Coord(4, 4)) == 0){
                            UpdateFinishSpot(player, 1, 1);
                            SubFinishUpdate(player, piece, new TBL_Coord(4, 4));
                        }
                        else if (m == 2 && b.GetParams(new TBL_Coord(5, 5)) == 0){
                            UpdateFinishSpot(player, 1, 2);
                            SubFinishUpdate(player, piece, new TBL_Coord(5, 5));
                        }
                        else if (m == 3 && b.GetParams(new TBL_Coord(6, 6)) == 0){
                            UpdateFinishSpot(player, 1, 3);
                            SubFinishUpdate(player, piece, new TBL_Coord(6, 6));
                        }
                        break;
            case 3 : if (m == 0 && b.GetParams(new TBL_Coord(11, 3)) == 0){
                            UpdateFinishSpot(player, 1, 0);
                            SubFinishUpdate(player, piece, new TBL_Coord(11, 3));
                        }
                        else if (m == 1 && b.GetParams(new TBL_Coord(10, 4)) == 0){
                            UpdateFinishSpot(player, 1, 1);
                            SubFinishUpdate(player, piece, new TBL_Coord(10, 4));
                        }
                        else if (m == 2 && b.GetParams(new TBL_Coord(9, 5)) == 0){
                            UpdateFinishSpot(player, 1, 2);
                            SubFinishUpdate(player, piece, new TBL_Coord(9, 5));
                        }
                        else if (m == 3 && b.GetParams(new TBL_Coord(8, 6)) == 0){
                            UpdateFinishSpot(player, 1, 3);
                            SubFinishUpdate(player, piece, new TBL_Coord(8, 6));
                        }
                        break;
            case 4 : if (m == 0 && b.GetParams(new TBL_Coord(11, 11)) == 0){
                            UpdateFinishSpot(player, 1, 0);
                            SubFinishUpdate(player, piece, new TBL_Coord(11, 11));
                        }
                        else if (m == 1 && b.GetParams(new TBL_Coord(10, 10)) == 0){
                            UpdateFinishSpot(player, 1, 1);
                            SubFinishUpdate(player, piece, new TBL_Coord(10, 10));
                        }
                        else if (m == 2 && b.GetParams(new TBL_Coord(9, 9)) == 0){
                            UpdateFinishSpot(player, 1, 2);
                            SubFinishUpdate(player, piece, new TBL_Coord(9, 9));
                        }
                        else if (m == 3 && b.GetParams(new TBL_Coord(8, 8)) == 0){
                            UpdateFinishSpot(player, 1, 3);
                            SubFinishUpdate(player, piece, new TBL_Coord(8, 8));
                        }
                        break;
            default : SubMoveUpdate(player, piece);
        }
        if (this.CountFINISH(player) == 4){
            player.SetIsActive(false);
            this.GameOver(player.GetColor());
        }
    } // Fin de méthode.
    
    /*
     * Méthode grérant les mises à jour d'une pièce entrant dans FINISH.
     */
    private void SubFinishUpdate(TBL_Player player, TBL_Piece piece, TBL_Coord coord){
        this.b.ZeroCoord(piece.GetPos()); // On vide l'ancienne coordonnée, ...
        piece.SetPos(coord); // ...Met à jour la position de la pièce,...
        piece.SetIsFinished(true);
        piece.SetStatus(TBL_Piece.FINISH);
        this.b.UpdateSituation(coord, this.GetPlayerNumber(player), TBL_Piece.FINISH); // ...On met à jour son emplacement sur le plateau,...
        this.b.DisplayBoard(this.p, this.turn);
    }
    
    /*
     * Méthode demandant au joueur (ou tirant au hasard pour l'ordinateur) la pièce à jouer.
     * Utilise la méthode TBL_Game.IsFriendlyOnCoord(TBL_Coord coord).
     * Retourne le # de la pièce choisie.
     */
    private int SubTurnChoice(TBL_Player player){
        int choice = 0;
        TBL_Piece temp = new TBL_Piece();
        if (player.GetIsHuman()) {
            do {
                System.out.print("\n\t\t\t\033[1;37m       # Pièce à jouer : \033[1;33m");
                choice = scan.hasNextInt() ? scan.nextInt() : 0; // Une réponse non numérique est redemandée.
                scan.nextLine();
                if (choice == 1)
                    temp = player.GetPieceByNumber(1);
                else if (choice == 2)
                    temp = player.GetPieceByNumber(2);
                else if (choice == 3)
                    temp = player.GetPieceByNumber(3);
                else if (choice == 4)
                    temp = player.GetPieceByNumber(4);
            } while (temp.GetIsFinished() != false || temp.GetStatus()!= TBL_Piece.RUN && !this.CanFinish(player, choice));
            return choice;
        }
        else {
            int[] tab = new int[4];
            for (int i = 0; i < 4; i++)
                if (player.GetPieceByNumber(i+1).GetStatus() == TBL_Piece.RUN)
                    tab[i] = 1;

            // On tire au hasard jusqu'à tomber sur une pièce en jeu
            // ou sur une pièce dont la destination est occupée par un coéquipier.
            int res = this.RandOneTo_N(4);
            while (tab[res-1] != 1 && !this.IsFriendlyOnCoord(this.ComputeDestination(player.GetPieceByNumber(res), player.GetLastDice())))
                res = this.RandOneTo_N(4);
            return res;
        }
    }

    /*
     * Méthode sortant une pièce de base.
     */
    private void PlaceOnSTART(TBL_Player player){
        switch (player.GetColor()) {
            case 1 : TBL_Piece temp = this.PickFromHOME(player);
                        if (!this.IsEmptySlot(new TBL_Coord(1, 14))) // Si la case de départ est occupée...
                            this.GoHome(this.p[this.GetOccupied(new TBL_Coord(1, 14)).GetColor() - 1], this.GetOccupied(new TBL_Coord(1, 14))); // ...Envoie la pièce concernée en base.
                        temp.IncrementCount(); // ...Incrémente le compteur (à 1),...
                        temp.SetStatus(TBL_Piece.RUN); // ...Passe son statut à RUNNING,...
                        temp.SetPos(1, 14); // ...Adapte son emplacement,...
                        this.b.UpdateSituation(temp.GetPos(), 1, TBL_Piece.RUN); // ...Et actualise le plateau (Dans les 2 cas)
                        break;
            case 2 : temp = this.PickFromHOME(player);
                        if (!this.IsEmptySlot(new TBL_Coord(0, 1)))
                            this.GoHome(this.p[this.GetOccupied(new TBL_Coord(0, 1)).GetColor() - 1], this.GetOccupied(new TBL_Coord(0, 1)));
                        temp.IncrementCount();
                        temp.SetStatus(TBL_Piece.RUN);
                        temp.SetPos(0, 1);
                        this.b.UpdateSituation(temp.GetPos(), 2, TBL_Piece.RUN);
                        break;
            case 3 : temp = this.PickFromHOME(player);
                        if (!this.IsEmptySlot(new TBL_Coord(13, 0)))
                            this.GoHome(this.p[this.GetOccupied(new TBL_Coord(13, 0)).GetColor() - 1], this.GetOccupied(new TBL_Coord(13, 0)));
                        temp.IncrementCount();
                        temp.SetStatus(TBL_Piece.RUN);
                        temp.SetPos(13, 0);
                        this.b.UpdateSituation(temp.GetPos(), 3, TBL_Piece.RUN);
                        break;
            case 4 : temp = this.PickFromHOME(player);
                        if (!this.IsEmptySlot(new TBL_Coord(14, 13)))
                            this.GoHome(this.p[this.GetOccupied(new TBL_Coord(14, 13)).GetColor() - 1], this.GetOccupied(new TBL_Coord(14, 13)));
                        temp.IncrementCount();
                        temp.SetStatus(TBL_Piece.RUN);
                        temp.SetPos(14, 13);
                        this.b.UpdateSituation(temp.GetPos(), 4, TBL_Piece.RUN);
                        break;
        }
    } // Fin de méthode.
    
    /*
     * Méthode vérifiant la destination souhaitée pour une pièce. Retourne vrai si vide.
     */
    private boolean IsEmptySlot(TBL_Coord coord){
        if (this.b.GetParams(coord) == 0)
            return true;
        return false;
    }
    
    /*
     * Méthode récupérant les attributs de la pièce se trouvant sur la coord. voulue.
     */
    private TBL_Piece GetOccupied(TBL_Coord coord){
        return this.b.GetPieceByCoord(coord, p);
    }
    
    /*
     * Méthode permettant de récupérer une pièce de sa base.
     * Retourne la pièce correspondante, après avoir libéré sa place en base.
     */
    private TBL_Piece PickFromHOME(TBL_Player player){
        switch (player.GetColor()) {
            case 1 : if (player.GetPieceByNumber(1).GetPos().equals(new TBL_Coord(5, 12))) {
                            this.UpdateHomeSpot(player, 0, 0);
                            this.b.ZeroCoord(new TBL_Coord(5, 12));
                            return player.GetPieceByNumber(1);
                        }
                        if (player.GetPieceByNumber(2).GetPos().equals(new TBL_Coord(6, 12))) {
                            this.UpdateHomeSpot(player, 0, 1);
                            this.b.ZeroCoord(new TBL_Coord(6, 12));
                            return player.GetPieceByNumber(2);
                        }
                        if (player.GetPieceByNumber(3).GetPos().equals(new TBL_Coord(7, 12))) {
                            this.UpdateHomeSpot(player, 0, 2);
                            this.b.ZeroCoord(new TBL_Coord(7, 12));
                            return player.GetPieceByNumber(3);
                        }
                        if (player.GetPieceByNumber(4).GetPos().equals(new TBL_Coord(8, 12))) {
                            this.UpdateHomeSpot(player, 0, 3);
                            this.b.ZeroCoord(new TBL_Coord(8, 12));
                            return player.GetPieceByNumber(4);
                        }
                        return new TBL_Piece(new TBL_Coord(-1, -1), 0); // !!!! Si pièce non trouvée (Forcément une erreur...)
            case 2 : if (player.GetPieceByNumber(1).GetPos().equals(new TBL_Coord(2, 6))) {
                            this.UpdateHomeSpot(player, 0, 0);
                            this.b.ZeroCoord(new TBL_Coord(2, 6));
                            return player.GetPieceByNumber(1);
                        }
                        if (player.GetPieceByNumber(2).GetPos().equals(new TBL_Coord(2, 7))) {
                            this.UpdateHomeSpot(player, 0, 1);
                            this.b.ZeroCoord(new TBL_Coord(2, 7));
                            return player.GetPieceByNumber(2);
                        }
                        if (player.GetPieceByNumber(3).GetPos().equals(new TBL_Coord(2, 8))) {
                            this.UpdateHomeSpot(player, 0, 2);
                            this.b.ZeroCoord(new TBL_Coord(2, 8));
                            return player.GetPieceByNumber(3);
                        }
                        if (player.GetPieceByNumber(4).GetPos().equals(new TBL_Coord(2, 9))) {
                            this.UpdateHomeSpot(player, 0, 3);
                            this.b.ZeroCoord(new TBL_Coord(2, 9));
                            return player.GetPieceByNumber(4);
                        }
                        return new TBL_Piece(new TBL_Coord(-1, -1), 0); // !!!! Si pièce non trouvée (Forcément une erreur...)
            case 3 : if (player.GetPieceByNumber(1).GetPos().equals(new TBL_Coord(8, 2))) {
                            this.UpdateHomeSpot(player, 0, 0);
                            this.b.ZeroCoord(new TBL_Coord(8, 2));
                            return player.GetPieceByNumber(1);
                        }
                        if (player.GetPieceByNumber(2).GetPos().equals(new TBL_Coord(7, 2))) {
                            this.UpdateHomeSpot(player, 0, 1);
                            this.b.ZeroCoord(new TBL_Coord(7, 2));
                            return player.GetPieceByNumber(2);
                        }
                        if (player.GetPieceByNumber(3).GetPos().equals(new TBL_Coord(6, 2))) {
                            this.UpdateHomeSpot(player, 0, 2);
                            this.b.ZeroCoord(new TBL_Coord(6, 2));
                            return player.GetPieceByNumber(3);
                        }
                        if (player.GetPieceByNumber(4).GetPos().equals(new TBL_Coord(5, 2))) {
                            this.UpdateHomeSpot(player, 0, 3);
                            this.b.ZeroCoord(new TBL_Coord(5, 2));
                            return player.GetPieceByNumber(4);
                        }
                        return new TBL_Piece(new TBL_Coord(-1, -1), 0); // !!!! Si pièce non trouvée (Forcément une erreur...)
            case 4 : if (player.GetPieceByNumber(1).GetPos().equals(new TBL_Coord(12, 9))) {
                            this.UpdateHomeSpot(player, 0, 0);
                            this.b.ZeroCoord(new TBL_Coord(12, 9));
                            return player.GetPieceByNumber(1);
                        }
                        if (player.GetPieceByNumber(2).GetPos().equals(new TBL_Coord(12, 8))) {
                            this.UpdateHomeSpot(player, 0, 1);
                            this.b.ZeroCoord(new TBL_Coord(12, 8));
                            return player.GetPieceByNumber(2);
                        }
                        if (player.GetPieceByNumber(3).GetPos().equals(new TBL_Coord(12, 7))) {
                            this.UpdateHomeSpot(player, 0, 2);
                            this.b.ZeroCoord(new TBL_Coord(12, 7));
                            return player.GetPieceByNumber(3);
                        }
                        if (player.GetPieceByNumber(4).GetPos().equals(new TBL_Coord(12, 6))) {
                            this.UpdateHomeSpot(player, 0, 3);
                            this.b.ZeroCoord(new TBL_Coord(12, 6));
                            return player.GetPieceByNumber(4);
                        }
                        return new TBL_Piece(new TBL_Coord(-1, -1), 0); // !!!! Si pièce non trouvée (Forcément une erreur...)
            default : return new TBL_Piece(new TBL_Coord(-1, -1), 0); // Par sécurité mais jamais
        }
    } // Fin de méthode.
    
    /*
     * Méthode actualisant le spot (index) sur la HNode d'un joueur avec la valeur donnée (value).
     */
    private void UpdateHomeSpot(TBL_Player player, int value, int index){
        player.SetHSpot(value, index);
    } // Fin de méthode.
    
    /*
     * Méthode actualisant le spot (index) sur la FNode d'un joueur avec la valeur donnée (value).
     */
    private void UpdateFinishSpot(TBL_Player player, int value, int index){
        player.SetFSpot(value, index);
    } // Fin de méthode.
    
    /*
     * Méthode renvoyant une pièce adverse à sa base avec ses valeurs initialisées.
     */
    private void GoHome(TBL_Player player, TBL_Piece piece){
        switch (player.GetColor()) {
            case 1 : if (player.GetPieceByNumber(1).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(5, 12);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 1, TBL_Piece.HOME);
                            this.UpdateHomeSpot(player, 1, 0);
                        }
                        else if (player.GetPieceByNumber(2).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(6, 12);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 1, TBL_Piece.HOME);
                            this.UpdateHomeSpot(player, 1, 1);
                        }
                        else if (player.GetPieceByNumber(3).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(7, 12);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 1, TBL_Piece.HOME);
                            UpdateHomeSpot(player, 1, 2);
                        }
                        else if (player.GetPieceByNumber(4).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(8, 12);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 1, TBL_Piece.HOME);
                            UpdateHomeSpot(player, 1, 3);
                        }
                        else
                            System.out.println("Erreur : TBL_Game.GoHome : pas une pièce rouge");
                        break;
            case 2 : if (player.GetPieceByNumber(1).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(2, 6);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 2, TBL_Piece.HOME);
                            this.UpdateHomeSpot(player, 1, 0);
                        }
                        else if (player.GetPieceByNumber(2).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(2, 7);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 2, TBL_Piece.HOME);
                            this.UpdateHomeSpot(player, 1, 1);
                        }
                        else if (player.GetPieceByNumber(3).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(2, 8);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 2, TBL_Piece.HOME);
                            UpdateHomeSpot(player, 1, 2);
                        }
                        else if (player.GetPieceByNumber(4).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(2, 9);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 2, TBL_Piece.HOME);
                            UpdateHomeSpot(player, 1, 3);
                        }
                        else
                            System.out.println("Erreur : TBL_Game.GoHome : pas une pièce verte");
                        break;
            case 3 : if (player.GetPieceByNumber(1).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(8, 2);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 3, TBL_Piece.HOME);
                            this.UpdateHomeSpot(player, 1, 0);
                        }
                        else if (player.GetPieceByNumber(2).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(7, 2);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 3, TBL_Piece.HOME);
                            this.UpdateHomeSpot(player, 1, 1);
                        }
                        else if (player.GetPieceByNumber(3).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(6, 2);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 3, TBL_Piece.HOME);
                            UpdateHomeSpot(player, 1, 2);
                        }
                        else if (player.GetPieceByNumber(4).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(5, 2);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 3, TBL_Piece.HOME);
                            UpdateHomeSpot(player, 1, 3);
                        }
                        else
                            System.out.println("Erreur : TBL_Game.GoHome : pas une pièce jaune");
                        break;
            case 4 : if (player.GetPieceByNumber(1).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(12, 9);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 4, TBL_Piece.HOME);
                            this.UpdateHomeSpot(player, 1, 0);
                        }
                        else if (player.GetPieceByNumber(2).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(12, 8);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 4, TBL_Piece.HOME);
                            this.UpdateHomeSpot(player, 1, 1);
                        }
                        else if (player.GetPieceByNumber(3).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(12, 7);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 4, TBL_Piece.HOME);
                            UpdateHomeSpot(player, 1, 2);
                        }
                        else if (player.GetPieceByNumber(4).equals(piece)) {
                            this.b.ZeroCoord(piece.GetPos());
                            piece.SetPos(12, 6);
                            piece.SetCount(0);
                            piece.SetStatus(TBL_Piece.HOME);
                            this.b.UpdateSituation(piece.GetPos(), 4, TBL_Piece.HOME);
                            UpdateHomeSpot(player, 1, 3);
                        }
                        else
                            System.out.println("Erreur : TBL_Game.GoHome : pas une pièce bleue");
                        break;
            default : System.out.println("Erreur dans TBL_Game.GoHome"); // !!!! Par sécurité
                        scan.nextLine();
        }
    } // Fin de méthode.
    
    /*
     * Méthode considérant demandant au joueur si il veut avancer une pièce ou la placer sur le départ ou non.
     * Utilise la méthode TBL_Game.FriendlyOnStart().
     */
    private int MenuHomeOrRunning(TBL_Player player){
        int n = 0;
        if (player.GetIsHuman()) {
            do {
                System.out.println("\t\t\t\033[1;100;37mOptions :\033[0m");
                if (!this.FriendlyOnStart() && this.GetCountHOME(player) > 0)
                    System.out.println("\t\t\t  \033[1;32m1. Sortir pièce de sa base\033[0m");
                else
                    System.out.println("\t\t\t  \033[1;31m** Sortie non disponible **\033[0m");
                System.out.println("\t\t\t  \033[1;32m2. Avancer pièce\033[0m");
                n = scan.hasNextInt() ? scan.nextInt() : 0; // Une réponse non numérique est redemandée.
                scan.nextLine();
            } while (n == 0 || this.FriendlyOnStart() && n == 1); // L'option 1 est refusée tant qu'un allié occupe le départ.
            return n;
        }
        else {
            if (this.FriendlyOnStart()) // Obligé.
                return 2;
            else {
                if(this.GetCountHOME(player) > 0) // Si une pièce peut sortir => choix au hasard.
                    return this.RandOneTo_N(2);
                else // Sinon avance.
                    return 2;
            }
        }
    } // Fin de méthode.
    
    /*
     * Méthode GENERIQUE qui renvoie un nombre entier au hasard
     * entre 1 et n.
     * Where n est un entier.
     */
    private int RandOneTo_N(int n){
        return (int)(Math.random()*n)+1;
    } // Fin de méthode.
    
    /*
     * Méthode vérifiant la présence d'un pièce alliée sur le start du joueur en cours.
     */
    private boolean FriendlyOnStart(){
        int n;
        switch (this.turn) {
            case 1 : n = b.GetParams(new TBL_Coord(1, 14));
                        if (n != 0)
                            if (n/10 == 1)
                                return true;
                        break;
            case 2 : n = b.GetParams(new TBL_Coord(0, 1));
                        if (n != 0)
                            if (n/10 == 2)
                                return true;
                        break;
            case 3 : n = b.GetParams(new TBL_Coord(13, 0));
                        if (n != 0)
                            if (n/10 == 3)
                                return true;
                        break;
            case 4 : n = b.GetParams(new TBL_Coord(14, 13));
                        if (n != 0)
                            if (n/10 == 4)
                                return true;
                        break;
            default: return false;
        }
        return false;
    }
    
    /*
     * Méthode vérifiant la présence d'une pièce allié à la nouvelle position choisie.
     */
    private boolean IsFriendlyOnCoord(TBL_Coord coord){
        int n;
        switch (this.turn) {
            case 1 : n = b.GetParams(coord);
                        if (n != 0)
                            if (n/10 == 1)
                                return true;
                        break;
            case 2 : n = b.GetParams(coord);
                        if (n != 0)
                            if (n/10 == 2)
                                return true;
                        break;
            case 3 : n = b.GetParams(coord);
                        if (n != 0)
                            if (n/10 == 3)
                                return true;
                        break;
            case 4 : n = b.GetParams(coord);
                        if (n != 0)
                            if (n/10 == 4)
                                return true;
                        break;
            default: return false;
        }
        return false;
    }
    
    /*
     * Méthode retournant un ensemble de pièces qui sont encore déplaçables (Pas en FNode).
     */
    private TBL_Piece[] GetPlayerPiecesRUNNING(TBL_Player player){
        TBL_Piece[] setR = new TBL_Piece[4];
        if (player.GetPieceByNumber(1).GetStatus() == TBL_Piece.RUN && player.GetPieceByNumber(1).GetIsFinished() != true)
            setR[0] = player.GetPieceByNumber(1);
        else
            setR[0] = new TBL_Piece(new TBL_Coord(-1, -1), 0);
        if (player.GetPieceByNumber(2).GetStatus() == TBL_Piece.RUN && player.GetPieceByNumber(2).GetIsFinished() != true)
            setR[1] = player.GetPieceByNumber(2);
        else
            setR[1] = new TBL_Piece(new TBL_Coord(-1, -1), 0);
        if (player.GetPieceByNumber(3).GetStatus() == TBL_Piece.RUN && player.GetPieceByNumber(3).GetIsFinished() != true)
            setR[2] = player.GetPieceByNumber(3);
        else
            setR[2] = new TBL_Piece(new TBL_Coord(-1, -1), 0);
        if (player.GetPieceByNumber(4).GetStatus() == TBL_Piece.RUN && player.GetPieceByNumber(4).GetIsFinished() != true)
            setR[3] = player.GetPieceByNumber(4);
        else
            setR[3] = new TBL_Piece(new TBL_Coord(-1, -1), 0);
        return setR;
    } // Fin de méthode.
    
    /*
     * Méthode comptant les pièces du joueur qui sont en jeu (statut RUNNING).
     */
    private int GetCountRUNNING(TBL_Player player){
        int count = 0;
        if (player.GetPieceByNumber(1).GetStatus() == TBL_Piece.RUN)
            count++;
        if (player.GetPieceByNumber(2).GetStatus() == TBL_Piece.RUN)
            count++;
        if (player.GetPieceByNumber(3).GetStatus() == TBL_Piece.RUN)
            count++;
        if (player.GetPieceByNumber(4).GetStatus() == TBL_Piece.RUN)
            count++;
        return count;
    } // Fin de méthode.
    
    /*
     * Méthode comptant les pièces du joueur qui sont encore en base (HNode).
     */
    private int GetCountHOME(TBL_Player player){
        int count = 0;
        if (player.GetPieceByNumber(1).GetStatus() == TBL_Piece.HOME)
            count++;
        if (player.GetPieceByNumber(2).GetStatus() == TBL_Piece.HOME)
            count++;
        if (player.GetPieceByNumber(3).GetStatus() == TBL_Piece.HOME)
            count++;
        if (player.GetPieceByNumber(4).GetStatus() == TBL_Piece.HOME)
            count++;
        return count;
    } // Fin de méthode.
    
    /*
     * Méthode qui renvoie l'objet TBL_Player de la couleur de la personne qui a la main.
     */
    private TBL_Player GetPlayer(){
        if (this.turn == 1)
            return this.p[0];
        else if (this.turn == 2)
            return this.p[1];
        else if (this.turn == 3)
            return this.p[2];
        else
            return this.p[3];
    } // Fin de méthode.
    
    /*
     * Méthode qui revoie le numero de joueur.
     */
    private int GetPlayerNumber(TBL_Player player){
        if (player.equals(this.p[0]))
            return 1;
        else if (player.equals(this.p[1]))
            return 2;
        else if (player.equals(this.p[2]))
            return 3;
        else if (player.equals(this.p[3]))
            return 4;
        else
            return 0; // !!!! Par sécurité, mais jamais...
    }
    
    /*
     * Méthode calculant la destination de la pièce selon le nombre de cases voulues.
     */
    private TBL_Coord ComputeDestination(TBL_Piece piece, int dice){
        int posX = piece.GetPos().GetX();
        int posY = piece.GetPos().GetY();
        int x = 0, y = 0, n, m;
        
        if (posX == 0){ // Si en base X et au dessus du start
            if (dice <= (posY-1)/2){
                x = 0;
                y = posY - (2*dice);
            }
            else {
                n = (posY-1)/2;
                m = dice-n;
                x = (2*m)-1;
                y = 0;
            }
        }
        if (posY == 0){ // Si en base Y et à gauche du start
            if (dice <= (13-posX)/2){
                x = posX + (2*dice);
                y = 0;
            }
            else {
                n = (13-posX)/2; // Ex : 13-3 = 10 / 2 = 5
                m = dice-n; // Ex : 6-5 = 1
                x = 14;
                y = (2*m)-1; // Ex : (2*1) - 1 = 1
            }
        }
        if (posX == 14){ // Si en base X et en dessous du start
            if (dice <= ((13-posY)/2)){
                x = 14;
                y = posY + (2*dice);
            }
            else {
                n = (13-posY)/2;
                m = dice-n;
                x = 13-(2*(m-1));
                y = 14;
            }
        }
        if (posY == 14){ // Si en base Y et à droite du start
            if (dice <= (posX-1)/2){
                x = posX - (2*dice);
                y = 14;
            }
            else {
                n = (posX-1)/2;
                m = dice-n;
                x = 0;
                y = 13-(2*(m-1));
            }
        }
        return new TBL_Coord(x, y);
    } // Fin de méthode.
    
    /*
     * Méthode vérifiant, la possibilité d'entrer dans la FNODE.
     * Utilise la méthode TBL_Game.ComputeDestination(TBL_Piece, int dice).
     */
    private boolean CanFinish(TBL_Player player, int pieceNum){
        switch (player.GetColor()) {
            case 1 : if (ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(3, 11))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(4, 10))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(5, 9))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(6, 8)))
                        return true;
                        break;
            case 2 : if (ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(3, 3))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(4, 4))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(5, 5))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(6, 6)))
                        return true;
                        break;
            case 3 : if (ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(11, 3))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(10, 4))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(9, 5))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(8, 6)))
                        return true;
                        break;
            case 4 : if (ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(11, 11))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(10, 10))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(9, 9))
                                    || ComputeDestination(player.GetPieceByNumber(pieceNum), player.GetLastDice()).equals(new TBL_Coord(8, 8)))
                        return true;
                        break;
            default : return false;
        }
        return false;
    } // Fin de méthode.
    
    /*
     * Méthode calculant le nombre de pièces qui sont dans la FNOde d'un joueur.
     * Utilise la valeur de ==1 des spots de la FNode.
     */
    private int CountFINISH(TBL_Player player){
        int count = 0;
        for (int i = 0; i < player.GetFSpot().length; i++) {
            if (player.GetFSpot()[i] == 1)
                count++;
        }
        return count;
    } // Fin de méthode.
    
    /*
     * Méthode lançant le dé et extrayant le résultat. 
     * Utilise TBL_Board.RollNGetDiceResult(), TBL_Game.GetPlayer() et TBL_Player.SetLastDice(int).
     */
    private int Roll(int turn){
        switch (turn) {
            case 1 : System.out.print("\t\t\t\033[1;37m       Joueur \033[1;31mROUGE\033[1;37m, appuyez sur Entrée pour lancer le dé");
                        break;
            case 2 : System.out.print("\t\t\t\033[1;37m       Joueur \033[1;32mVERT\033[1;37m, appuyez sur Entrée pour lancer le dé");
                        break;
            case 3 : System.out.print("\t\t\t\033[1;37m       Joueur \033[1;33mJAUNE\033[1;37m, appuyez sur Entrée pour lancer le dé");
                        break;
            case 4 : System.out.print("\t\t\t\033[1;37m       Joueur \033[1;34mBLEU\033[1;37m, appuyez sur Entrée pour lancer le dé");
                        break;
            default : System.out.println("Erreur dans TBL_Game.Roll");
        }
        scan.nextLine();
        int n = b.RollNGetDiceResult();
        this.GetPlayer().SetLastDice(n);
        System.out.print("\t\t\t\033[1;37m       Vous avez eu un \033[1;91m"+this.GetPlayer().GetLastDice());
        scan.nextLine();
        this.b.UpdateDice(n);
        return n;
    }
    
    /*
     * Méthode vérifiant si la destination calculé se trouve dans une zone de TBL_Coord("XX").
     */
    private boolean IsXX(TBL_Coord coord){
        if (coord.equals(new TBL_Coord(0, 7)))
            return true;
        else if (coord.equals(new TBL_Coord(7, 0)))
            return true;
        else if (coord.equals(new TBL_Coord(14, 7)))
            return true;
        else if (coord.equals(new TBL_Coord(7, 14)))
            return true;
        else
            return false;
    }
    
    /*
     * Méthode qui passe le tour du joueur par celui du suivant.
     */
    private void EndTurn(){
        if (turn == 1)
            turn = 2;
        else if (turn == 2)
            turn = 3;
        else if (turn == 3)
            turn = 4;
        else if (turn == 4)
            turn = 1;
    }
    
    /*
     * Méthode mettant le joueur donné hors-jeu.
     */
    private void GameOver(int color){
        System.out.println("GAME OVER");
        this.UpdatePodium(color);
        switch (color) {
            case 1 : this.p[0].SetIsActive(false);
                        break;
            case 2 : this.p[1].SetIsActive(false);
                        break;
            case 3 : this.p[2].SetIsActive(false);
                        break;
            case 4 : this.p[3].SetIsActive(false);
                        break;
            default : System.exit(0);
        }
    }
    
    /*
     * Méthode inscrivant la couleur donnée à la première place libre du palmarès.
     */
    private void UpdatePodium(int color){
        for (int i = 0; i < 4; i++){
            if (this.podium[i] == 0){
                this.podium[i] = color;
                break;
            }
        }
    }
    
    private int GetPodiumCount(){
        int n = 0;
        for (int i = 0; i < 4; i++){
            if (this.podium[i] != 0){
                n++;
            }
        }
        return n;
    }
    
    private void DisplayPodium(){
        System.out.println("\n\t\t\t\033[1;32m  Palmarès des \033[1;5;31mTROUBLEMAKERS\033[25;0m");
        System.out.println(this.setup.ColorIntToString(this.podium[0]));
        System.out.println(this.setup.ColorIntToString(this.podium[1]));
        System.out.println(this.setup.ColorIntToString(this.podium[2]));
        System.out.println(this.setup.ColorIntToString( this.GetLastPodium() ));
        System.out.println();
    }
    
    /*
     * Déduit la dernière couleur à partir de la somme des trois premières (1+2+3+4 = 10).
     */
    private int GetLastPodium(){
        int n = 0;
        for (int i = 0; i < 4; i++){
            n += podium[i];
        }
        if (n == 6)
            return 4;
        else if (n == 7)
            return 3;
        else if (n == 8)
            return 2;
        else if (n == 9)
            return 1;
        else
            return 0;
    }
    
    /*
     * Méthode permettant d'effacer tout le contenu présent dans la console.
     */
    public static void Clear(){
        try {
            if (System.getProperty("os.name").contains("Windows"))
                new ProcessBuilder("cmd", "/c", "cls").inheritIO().start().waitFor();
            else {
                System.out.print("\033[H\033[2J");
                System.out.flush();
            }
        }
        catch (IOException | InterruptedException ex){
            System.out.println("Clear : "+ex.getMessage());
        }
    }
}
