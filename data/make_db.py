#!/usr/bin/env python3
"""Writes src/main/assets/uselessdatadb.db, the app's sample database, laid out as SqlLiteDbHelper
reads it: Credential holds the padded key and value, DataTable a record for each current-affairs
year and one "VideosLink", each padded and encrypted with the app's own AESEnDecryption (through
EncryptRecords.java). The content is sample data. Run from the repo after `mvn compile`:
    python3 data/make_db.py
"""
import json, os, sqlite3, subprocess

KEY, VALUE = "Hc7aQ2x", "Iv9k3"          # Get_IvrKey: column 1 is 6 + key + 7, column 2 is 10 + value + 5
DATABASE_VERSION = 1013                  # SqlLiteDbHelper.DATABASE_VERSION
MONTHS = ["January", "February", "March", "April", "May", "June", "July", "August", "September",
          "October", "November", "December"]
HINDI = ["जनवरी", "फ़रवरी", "मार्च", "अप्रैल", "मई", "जून", "जुलाई", "अगस्त", "सितम्बर", "अक्टूबर", "नवंबर", "दिसम्बर"]
YEARS = [str(y) for y in range(2017, 2024)]


def months(year):
    return MONTHS[:11] if year == "2023" else MONTHS   # Chapter_List lists 2023 up to November


records = {}
for year in YEARS:
    records[year] = json.dumps({year: {m: [
        {"question": f"नमूना प्रश्न {n}: {HINDI[i]} {year} की प्रमुख घटना क्या थी?",
         "answer": f"नमूना उत्तर {n} ({HINDI[i]} {year})", "answerVisible": False}
        for n in range(1, 9)] for i, m in enumerate(months(year))}}, ensure_ascii=False)
records["VideosLink"] = json.dumps({year: {m: [
    {"Url": f"भाग {part} https://youtu.be/ca{year}{i + 1:02d}p{part}"} for part in (1, 2)]
    for i, m in enumerate(MONTHS)} for year in YEARS}, ensure_ascii=False)

repo = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
android_all = os.path.expanduser("~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/"
                                 "android-all-15-robolectric-14663667-2.jar")
out = subprocess.run(["java", "-cp", os.path.join(repo, "target/classes") + ":" + android_all,
                      os.path.join(repo, "data/EncryptRecords.java"), KEY, VALUE],
                     input=json.dumps(records).encode(), capture_output=True, check=True)
encrypted = json.loads(out.stdout)

path = os.path.join(repo, "src/main/assets/uselessdatadb.db")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.execute("CREATE TABLE Credential (key_text TEXT, value_text TEXT)")
db.execute("INSERT INTO Credential VALUES (?, ?)", ("Xq3Lm9" + KEY + "Tz81Wbc", "Pa7Rk2Mn4Q" + VALUE + "Ye5Gs"))
db.execute("CREATE TABLE DataTable (datalabel TEXT, data TEXT)")
for label, data in encrypted.items():
    db.execute("INSERT INTO DataTable VALUES (?, ?)", (label, "AbCdE" + data + "FgHiJkLmNo"))
db.execute(f"PRAGMA user_version = {DATABASE_VERSION}")
db.commit()
db.close()
