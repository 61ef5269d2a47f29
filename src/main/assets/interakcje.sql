-- Sample database of the Interakcje app (Polish drug-interaction checker), run on first use.
-- Each statement ends with ';' at the end of a line; no other line does.
-- Levels (ia_level): 1 is the most severe, 5 the least; 6 = unknown.
-- Probabilities (ia_prob): 1 is the most certain, 5 the least; 6 = unknown.
-- Id ranges: g.gid 100.., v.vid 1000.., m.id 10.., ia.id 500.., iad.id 700.., ii.id 900..

CREATE TABLE g (gid INTEGER PRIMARY KEY, name TEXT, inn TEXT, atc TEXT, company TEXT, ix INTEGER, iiid INTEGER);
CREATE TABLE v (vid INTEGER PRIMARY KEY, gid INTEGER, name TEXT, warns TEXT);
CREATE TABLE vm (vid INTEGER, mid INTEGER, PRIMARY KEY (vid, mid));
CREATE TABLE m (id INTEGER PRIMARY KEY, name TEXT, name_pl TEXT, name_latin TEXT);
CREATE TABLE w (id INTEGER PRIMARY KEY, name TEXT, descr TEXT);
CREATE TABLE food (wid INTEGER PRIMARY KEY);
CREATE TABLE ia (id INTEGER PRIMARY KEY, mid1 INTEGER, mid2 INTEGER, level INTEGER, iad_id INTEGER, prob_id INTEGER);
CREATE TABLE iad (id INTEGER PRIMARY KEY, descr1 TEXT, descr2 TEXT, mechanism TEXT, lit TEXT, comments TEXT);
CREATE TABLE ia_level (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE ia_prob (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE ii (id INTEGER PRIMARY KEY, descr TEXT);
CREATE TABLE cfg (key TEXT PRIMARY KEY, val TEXT);

INSERT INTO cfg (key, val) VALUES
('list_date', '2026-11-01'),
('db_version', '2026.11.1');

INSERT INTO ia_level (id, name) VALUES
(1, 'Przeciwwskazane'),
(2, 'Poważna interakcja'),
(3, 'Umiarkowana interakcja'),
(4, 'Słaba interakcja'),
(5, 'Brak istotnej interakcji'),
(6, 'Nieznany');

INSERT INTO ia_prob (id, name) VALUES
(1, 'Udowodniona'),
(2, 'Bardzo prawdopodobna'),
(3, 'Prawdopodobna'),
(4, 'Możliwa'),
(5, 'Mało prawdopodobna'),
(6, 'Nieznane');

-- Product warnings 40000xx, food warnings 60000xx (the food ones are also listed in table food)
INSERT INTO w (id, name, descr) VALUES
(4000001, 'Nie prowadzić pojazdów', 'Lek może upośledzać zdolność prowadzenia pojazdów i obsługiwania maszyn. Nie prowadź pojazdów w czasie leczenia.'),
(4000003, 'Nie stosować w ciąży', 'Lek może szkodzić płodowi. Nie stosować w ciąży, a w okresie karmienia piersią tylko po konsultacji z lekarzem.'),
(4000004, 'Nie stosować u dzieci', 'Lek nie jest przeznaczony dla dzieci. Stosowanie u dzieci wymaga zalecenia lekarza.'),
(4000007, 'Może uzależniać', 'Długotrwałe stosowanie może prowadzić do uzależnienia. Nie przekraczać zaleconej dawki ani czasu leczenia.'),
(4000008, 'Unikać słońca', 'Lek może zwiększać wrażliwość skóry na światło słoneczne. Unikać opalania i stosować filtry UV.'),
(6000010, 'Alkohol', 'Nie spożywać alkoholu w czasie leczenia. Alkohol nasila działania niepożądane leku.'),
(6000015, 'Sok grejpfrutowy', 'Nie popijać leku sokiem grejpfrutowym. Sok zwiększa stężenie leku we krwi.'),
(6000020, 'Nabiał', 'Nie przyjmować leku razem z mlekiem i jego przetworami. Wapń zmniejsza wchłanianie leku; zachować 2 godziny odstępu.');

INSERT INTO food (wid) VALUES
(6000010),
(6000015),
(6000020);

INSERT INTO ii (id, descr) VALUES
(900, 'Lek złożony: zawiera paracetamol i kofeinę. Interakcje obu substancji należy oceniać osobno, zwłaszcza z lekami przeciwzakrzepowymi.'),
(901, 'Warfaryna ma wąski indeks terapeutyczny. Każdą zmianę leczenia skojarzonego należy połączyć z kontrolą INR.');

INSERT INTO m (id, name, name_pl, name_latin) VALUES
(10, 'Ibuprofen', 'ibuprofen', 'Ibuprofenum'),
(11, 'Paracetamol', 'paracetamol', 'Paracetamolum'),
(12, 'Kofeina', 'kofeina', 'Coffeinum'),
(13, 'Warfaryna', 'warfaryna', 'Warfarinum'),
(14, 'Kwas acetylosalicylowy', 'aspiryna', 'Acidum acetylsalicylicum'),
(15, 'Metotreksat', 'metotreksat', 'Methotrexatum'),
(16, 'Fluorouracyl', '5-fluorouracyl', 'Fluorouracilum'),
(17, 'Simwastatyna', 'simwastatyna', 'Simvastatinum'),
(18, 'Klarytromycyna', 'klarytromycyna', 'Clarithromycinum'),
(19, 'Omeprazol', 'omeprazol', 'Omeprazolum'),
(20, 'Klopidogrel', 'klopidogrel', 'Clopidogrelum'),
(21, 'Lewotyroksyna', 'lewotyroksyna sodowa', 'Levothyroxinum natricum'),
(22, 'Ciprofloksacyna', 'ciprofloksacyna', 'Ciprofloxacinum'),
(23, 'Metformina', 'metformina', 'Metforminum'),
(24, 'Diazepam', 'diazepam', 'Diazepamum'),
(25, 'Tramadol', 'tramadol', 'Tramadolum'),
(26, 'Glukozamina', 'siarczan glukozaminy', 'Glucosamini sulfas'),
(27, 'Potasu chlorek', 'chlorek potasu', 'Kalii chloridum'),
(28, 'Żelaza siarczan', 'siarczan żelaza', 'Ferrosi sulfas'),
(29, 'Sertralina', 'sertralina', 'Sertralinum');

INSERT INTO g (gid, name, inn, atc, company, ix, iiid) VALUES
(100, '2-KC', 'Potasu chlorek', 'A12BA01', 'Farmex Sp. z o.o.', 1, NULL),
(101, '4-Flex', 'Glukozamina', 'M01AX05', 'Zdrowit S.A.', 2, NULL),
(102, '5-Fluorouracyl Onkomed', 'Fluorouracyl', 'L01BC02', 'Onkomed Polska', 3, NULL),
(103, 'Acesal', 'Kwas acetylosalicylowy', 'N02BA01', 'Polfarma S.A.', 4, NULL),
(104, 'Ibuvit', 'Ibuprofen', 'M01AE01', 'Zdrowit S.A.', 5, NULL),
(105, 'Ibumax Forte', 'Ibuprofen', 'M01AE01', 'Medika Sp. z o.o.', 6, NULL),
(106, 'Paracofen', 'Paracetamol + Kofeina', 'N02BE51', 'Polfarma S.A.', 7, 900),
(107, 'Paramol', 'Paracetamol', 'N02BE01', 'Farmex Sp. z o.o.', 8, NULL),
(108, 'Warfin', 'Warfaryna', 'B01AA03', 'Medika Sp. z o.o.', 9, 901),
(109, 'Metrexal', 'Metotreksat', 'L01BA01', 'Onkomed Polska', 10, NULL),
(110, 'Simvacard', 'Simwastatyna', 'C10AA01', 'Kardiofarm S.A.', 11, NULL),
(111, 'Klarimed', 'Klarytromycyna', 'J01FA09', 'Medika Sp. z o.o.', 12, NULL),
(112, 'Omeprol', 'Omeprazol', 'A02BC01', 'Polfarma S.A.', 13, NULL),
(113, 'Klopigrel', 'Klopidogrel', 'B01AC04', 'Kardiofarm S.A.', 14, NULL),
(114, 'Łatwosen', 'Diazepam', 'N05BA01', 'Farmex Sp. z o.o.', 15, NULL),
(115, 'Śletram', 'Tramadol', 'N02AX02', 'Medika Sp. z o.o.', 16, NULL),
(116, 'Cipronex', 'Ciprofloksacyna', 'J01MA02', 'Zdrowit S.A.', 17, NULL),
(117, 'Metfogen', 'Metformina', 'A10BA02', 'Polfarma S.A.', 18, NULL),
(118, 'Tyrolek', 'Lewotyroksyna', 'H03AA01', 'Farmex Sp. z o.o.', 19, NULL),
(119, 'Żelazovit', 'Żelaza siarczan', 'B03AA07', 'Zdrowit S.A.', 20, NULL),
(120, 'Sertagen', 'Sertralina', 'N06AB06', 'Medika Sp. z o.o.', 21, NULL),
(121, 'Ibuvit Max', 'Ibuprofen', 'M01AE01', 'Zdrowit S.A.', 22, NULL);

INSERT INTO v (vid, gid, name, warns) VALUES
(1000, 100, '2-KC, tabletki o przedłużonym uwalnianiu 750 mg', NULL),
(1001, 101, '4-Flex, proszek do sporządzania roztworu 1,5 g', NULL),
(1002, 102, '5-Fluorouracyl Onkomed, roztwór do wstrzykiwań 50 mg/ml', '4000003,4000008'),
(1003, 103, 'Acesal, tabletki 300 mg', '4000004'),
(1004, 104, 'Ibuvit, tabletki powlekane 200 mg', '4000003,6000010'),
(1005, 104, 'Ibuvit, tabletki powlekane 400 mg', '4000003,6000010'),
(1006, 105, 'Ibumax Forte, tabletki 400 mg', '4000003,4000004,6000010'),
(1007, 106, 'Paracofen, tabletki 500 mg + 65 mg', '6000010'),
(1008, 107, 'Paramol, tabletki 500 mg', NULL),
(1009, 108, 'Warfin, tabletki 3 mg', '4000003,6000010'),
(1010, 108, 'Warfin, tabletki 5 mg', '4000003,6000010'),
(1011, 109, 'Metrexal, tabletki 2,5 mg', '4000003,4000008,6000010'),
(1012, 110, 'Simvacard, tabletki powlekane 20 mg', '4000003,6000015'),
(1013, 111, 'Klarimed, tabletki powlekane 500 mg', NULL),
(1014, 112, 'Omeprol, kapsułki 20 mg', NULL),
(1015, 113, 'Klopigrel, tabletki powlekane 75 mg', NULL),
(1016, 114, 'Łatwosen, tabletki 5 mg', '4000001,4000007,6000010,6000015'),
(1017, 115, 'Śletram, kapsułki 50 mg', '4000001,4000007,6000010'),
(1018, 116, 'Cipronex, tabletki powlekane 500 mg', '4000004,4000008,6000020'),
(1019, 117, 'Metfogen, tabletki 850 mg', '6000010'),
(1020, 118, 'Tyrolek, tabletki 50 mcg', '6000020'),
(1021, 119, 'Żelazovit, tabletki 80 mg Fe', '6000020'),
(1022, 120, 'Sertagen, tabletki 50 mg', '4000001,6000010'),
(1023, 121, 'Ibuvit Max, kapsułki 400 mg', '4000003,6000010');

INSERT INTO vm (vid, mid) VALUES
(1000, 27), (1001, 26), (1002, 16), (1003, 14),
(1004, 10), (1005, 10), (1006, 10),
(1007, 11), (1007, 12),
(1008, 11), (1009, 13), (1010, 13), (1011, 15),
(1012, 17), (1013, 18), (1014, 19), (1015, 20),
(1016, 24), (1017, 25), (1018, 22), (1019, 23),
(1020, 21), (1021, 28), (1022, 29), (1023, 10);

INSERT INTO ia (id, mid1, mid2, level, iad_id, prob_id) VALUES
(500, 10, 13, 2, 700, 1),
(501, 10, 14, 3, 701, 2),
(502, 10, 15, 2, 702, 3),
(503, 10, 20, 3, 703, 4),
(504, 10, 29, 4, 704, 5),
(505, 10, 21, 6, 705, 6),
(506, 11, 13, 3, 706, 2),
(507, 12, 13, 5, 707, 5),
(508, 12, 22, 3, 708, 1),
(509, 17, 18, 1, 709, 1),
(510, 20, 19, 2, 710, 2),
(511, 13, 14, 1, 711, 2),
(512, 15, 14, 2, 712, 3),
(513, 16, 13, 2, 713, 4),
(514, 25, 29, 2, 714, 3),
(515, 24, 25, 1, 715, 2),
(516, 21, 28, 4, 716, 1),
(517, 22, 28, 3, 717, 1),
(518, 26, 13, 4, 718, 6),
(519, 23, 22, 4, 719, 4),
(520, 15, 19, 5, 720, 5);

INSERT INTO iad (id, descr1, descr2, mechanism, lit, comments) VALUES
(700, 'Ibuprofen nasila działanie przeciwzakrzepowe warfaryny i zwiększa ryzyko krwawień z przewodu pokarmowego.', 'Unikać łączenia. Jeśli jest konieczne, często kontrolować INR i obserwować objawy krwawienia.', 'Hamowanie agregacji płytek i uszkodzenie błony śluzowej żołądka przez NLPZ.', '<i>Przegląd interakcji leków przeciwzakrzepowych</i>, Farmakologia Kliniczna 2019; 12: 44-51.', 'Jako lek przeciwbólowy lepiej wybrać paracetamol w małej dawce.'),
(701, 'Ibuprofen może osłabiać przeciwpłytkowe działanie małych dawek kwasu acetylosalicylowego.', 'Ibuprofen przyjmować co najmniej 30 minut po kwasie acetylosalicylowym lub 8 godzin przed nim.', 'Konkurencja o miejsce wiązania w cyklooksygenazie-1 płytek krwi.', '<i>NLPZ a profilaktyka kardiologiczna</i>, Kardiologia Praktyczna 2018; 7: 101-108.', 'Dotyczy dawek kardiologicznych kwasu acetylosalicylowego.'),
(702, 'NLPZ zmniejszają wydalanie metotreksatu, co zwiększa jego toksyczność.', 'Unikać przy dużych dawkach metotreksatu. Przy małych dawkach kontrolować morfologię i czynność nerek.', 'Zmniejszenie klirensu nerkowego metotreksatu.', '<i>Toksyczność metotreksatu</i>, Reumatologia 2020; 58: 12-19.', 'Ryzyko rośnie u osób starszych i z niewydolnością nerek.'),
(703, 'Łączne stosowanie zwiększa ryzyko krwawień.', 'Stosować najmniejszą skuteczną dawkę ibuprofenu i rozważyć osłonę żołądka.', 'Addytywne działanie przeciwpłytkowe.', '<i>Leki przeciwpłytkowe w praktyce</i>, Medycyna Rodzinna 2021; 3: 77-83.', 'Zwrócić uwagę na smoliste stolce.'),
(704, 'Możliwe nieznaczne zwiększenie ryzyka krwawień z przewodu pokarmowego.', 'U większości chorych nie wymaga zmiany leczenia.', 'Zmniejszenie zawartości serotoniny w płytkach przez SSRI.', '<i>SSRI i krwawienia</i>, Psychiatria Polska 2017; 51: 233-240.', 'Znaczenie kliniczne niewielkie.'),
(705, 'Brak wystarczających danych o interakcji.', 'Obserwować chorego.', 'Nie ustalono.', '<i>Dane z opisów przypadków</i>, 2015.', NULL),
(706, 'Regularne przyjmowanie paracetamolu może zwiększać INR u chorych leczonych warfaryną.', 'Przy stałym stosowaniu paracetamolu powyżej 2 g na dobę kontrolować INR.', 'Prawdopodobnie hamowanie enzymów cyklu witaminy K przez metabolit paracetamolu.', '<i>Paracetamol i warfaryna</i>, Przegląd Lekarski 2016; 73: 310-314.', 'Pojedyncze dawki są bezpieczne.'),
(707, 'Kofeina nie zmienia istotnie działania warfaryny.', 'Nie wymaga szczególnych środków ostrożności.', 'Brak istotnego wpływu na metabolizm warfaryny.', '<i>Kofeina w farmakoterapii</i>, Farmacja Polska 2014; 70: 55-58.', 'Wpis dla porządku.'),
(708, 'Ciprofloksacyna zwiększa stężenie kofeiny; mogą wystąpić kołatanie serca i bezsenność.', 'Ograniczyć kofeinę w czasie leczenia ciprofloksacyną.', 'Hamowanie CYP1A2 przez ciprofloksacynę.', '<i>Fluorochinolony a CYP1A2</i>, Farmakoterapia 2019; 29: 88-92.', 'Dotyczy także kawy i napojów energetycznych.'),
(709, 'Klarytromycyna silnie zwiększa stężenie simwastatyny; ryzyko miopatii i rabdomiolizy.', 'Przeciwwskazane. Na czas leczenia klarytromycyną odstawić simwastatynę.', 'Silne hamowanie CYP3A4 przez klarytromycynę.', '<i>Statyny i makrolidy</i>, Kardiologia Polska 2018; 76: 900-907.', 'Alternatywą jest azytromycyna.'),
(710, 'Omeprazol osłabia przeciwpłytkowe działanie klopidogrelu.', 'Zamiast omeprazolu stosować pantoprazol.', 'Hamowanie CYP2C19, który przekształca klopidogrel w postać czynną.', '<i>IPP a klopidogrel</i>, Gastroenterologia 2015; 22: 140-146.', 'Dotyczy też esomeprazolu.'),
(711, 'Skojarzenie znacznie zwiększa ryzyko ciężkich krwawień.', 'Nie łączyć bez wyraźnych wskazań kardiologicznych; kontrolować INR.', 'Działanie przeciwpłytkowe i uszkodzenie błony śluzowej żołądka.', '<i>Leczenie przeciwkrzepliwe</i>, Kardiologia Polska 2020; 78: 1-20.', 'Przy wskazaniach stosować osłonę żołądka.'),
(712, 'Kwas acetylosalicylowy zwiększa toksyczność metotreksatu.', 'Unikać dużych dawek salicylanów; kontrolować morfologię.', 'Wypieranie z białek i zmniejszenie wydalania nerkowego.', '<i>Toksyczność metotreksatu</i>, Reumatologia 2020; 58: 12-19.', 'Małe dawki kardiologiczne są zwykle dopuszczalne.'),
(713, 'Fluorouracyl może silnie nasilać działanie warfaryny.', 'Kontrolować INR co tydzień w czasie chemioterapii i po niej.', 'Hamowanie CYP2C9 przez fluorouracyl.', '<i>Interakcje cytostatyków</i>, Onkologia w Praktyce 2019; 5: 61-70.', 'Efekt może utrzymywać się kilka tygodni.'),
(714, 'Ryzyko zespołu serotoninowego i drgawek.', 'Unikać łączenia; obserwować objawy pobudzenia, drżenia i gorączki.', 'Addytywne działanie serotoninergiczne; hamowanie CYP2D6 przez sertralinę.', '<i>Zespół serotoninowy</i>, Psychiatria 2016; 13: 201-209.', 'Szczególnie u osób starszych.'),
(715, 'Nasilenie depresji ośrodkowego układu nerwowego i oddychania.', 'Nie łączyć; jeśli konieczne, stosować najmniejsze dawki.', 'Addytywne działanie depresyjne na OUN.', '<i>Opioidy i benzodiazepiny</i>, Anestezjologia 2018; 50: 33-40.', 'Ryzyko zgonu przy przedawkowaniu.'),
(716, 'Żelazo zmniejsza wchłanianie lewotyroksyny.', 'Zachować co najmniej 4 godziny odstępu między lekami.', 'Tworzenie nierozpuszczalnych kompleksów w jelicie.', '<i>Wchłanianie lewotyroksyny</i>, Endokrynologia Polska 2017; 68: 70-75.', 'Kontrolować TSH po rozpoczęciu suplementacji.'),
(717, 'Żelazo zmniejsza wchłanianie ciprofloksacyny.', 'Ciprofloksacynę przyjmować 2 godziny przed albo 6 godzin po żelazie.', 'Chelatowanie jonów żelaza przez fluorochinolon.', '<i>Fluorochinolony a kationy</i>, Farmakoterapia 2019; 29: 93-96.', 'Dotyczy także wapnia i magnezu.'),
(718, 'Pojedyncze doniesienia o zwiększeniu INR.', 'Kontrolować INR po włączeniu glukozaminy.', 'Nie wyjaśniono.', '<i>Suplementy a warfaryna</i>, Farmacja Polska 2013; 69: 120-124.', 'Dane niepewne.'),
(719, 'Możliwe zaburzenia stężenia glukozy we krwi.', 'Częściej kontrolować glikemię.', 'Wpływ fluorochinolonów na wydzielanie insuliny.', '<i>Dysglikemia po fluorochinolonach</i>, Diabetologia 2018; 7: 45-49.', 'Dotyczy głównie osób starszych.'),
(720, 'Nie stwierdzono istotnej interakcji w zwykłych dawkach.', 'Nie wymaga zmian leczenia.', 'Teoretyczne zmniejszenie wydalania metotreksatu.', '<i>IPP a metotreksat</i>, Reumatologia 2019; 57: 210-212.', 'Ostrożnie przy dużych dawkach metotreksatu.');
