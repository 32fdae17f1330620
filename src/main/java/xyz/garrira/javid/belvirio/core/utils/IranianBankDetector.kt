/*
 * Identifies the bank that issued a card from the card's first six digits and returns a BankInfo
 * with a display name and a drawable resource, or null. detectIranianBank keeps only the digit
 * characters, then looks up the six-digit prefix in BIN_TABLE. Several banks appear under two
 * prefixes, so different keys can map to equal entries. Input that is unknown or too short gives
 * null.
 */
package xyz.garrira.javid.belvirio.core.utils

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.bank_ansar
import belvirio.composeapp.generated.resources.bank_dey
import belvirio.composeapp.generated.resources.bank_edbi
import belvirio.composeapp.generated.resources.bank_eghtesad_novin
import belvirio.composeapp.generated.resources.bank_hekmat_iranian
import belvirio.composeapp.generated.resources.bank_iran_zamin
import belvirio.composeapp.generated.resources.bank_karafarin
import belvirio.composeapp.generated.resources.bank_keshavarzi
import belvirio.composeapp.generated.resources.bank_maskan
import belvirio.composeapp.generated.resources.bank_mehr_iran
import belvirio.composeapp.generated.resources.bank_melal
import belvirio.composeapp.generated.resources.bank_mellat
import belvirio.composeapp.generated.resources.bank_melli
import belvirio.composeapp.generated.resources.bank_parsian
import belvirio.composeapp.generated.resources.bank_pasargad
import belvirio.composeapp.generated.resources.bank_post
import belvirio.composeapp.generated.resources.bank_refah
import belvirio.composeapp.generated.resources.bank_resalat
import belvirio.composeapp.generated.resources.bank_saderat
import belvirio.composeapp.generated.resources.bank_saman
import belvirio.composeapp.generated.resources.bank_sarmayeh
import belvirio.composeapp.generated.resources.bank_sepah
import belvirio.composeapp.generated.resources.bank_shahr
import belvirio.composeapp.generated.resources.bank_sina
import belvirio.composeapp.generated.resources.bank_tejarat
import belvirio.composeapp.generated.resources.bank_tosee_taavon
import belvirio.composeapp.generated.resources.bank_tourism

// Maps the first six digits of a card number (the BIN) to its issuing bank.
private val BIN_TABLE: Map<String, BankInfo> = mapOf(
    "603799" to BankInfo("بانک ملی ایران", Res.drawable.bank_melli),
    "589210" to BankInfo("بانک سپه", Res.drawable.bank_sepah),
    "610433" to BankInfo("بانک ملت", Res.drawable.bank_mellat),
    "589463" to BankInfo("بانک رفاه کارگران", Res.drawable.bank_refah),
    "585983" to BankInfo("بانک تجارت", Res.drawable.bank_tejarat),
    "627353" to BankInfo("بانک تجارت", Res.drawable.bank_tejarat),
    "603770" to BankInfo("بانک کشاورزی", Res.drawable.bank_keshavarzi),
    "639217" to BankInfo("بانک کشاورزی", Res.drawable.bank_keshavarzi),
    "628023" to BankInfo("بانک مسکن", Res.drawable.bank_maskan),
    "627760" to BankInfo("پست بانک ایران", Res.drawable.bank_post),
    "502908" to BankInfo("بانک توسعه تعاون", Res.drawable.bank_tosee_taavon),
    "627412" to BankInfo("بانک اقتصاد نوین", Res.drawable.bank_eghtesad_novin),
    "622106" to BankInfo("بانک پارسیان", Res.drawable.bank_parsian),
    "639194" to BankInfo("بانک پارسیان", Res.drawable.bank_parsian),
    "502229" to BankInfo("بانک پاسارگاد", Res.drawable.bank_pasargad),
    "639347" to BankInfo("بانک پاسارگاد", Res.drawable.bank_pasargad),
    "627488" to BankInfo("بانک کارآفرین", Res.drawable.bank_karafarin),
    "621986" to BankInfo("بانک سامان", Res.drawable.bank_saman),
    "639346" to BankInfo("بانک سینا", Res.drawable.bank_sina),
    "639607" to BankInfo("بانک سرمایه", Res.drawable.bank_sarmayeh),
    "636949" to BankInfo("بانک حکمت ایرانیان", Res.drawable.bank_hekmat_iranian),
    "502938" to BankInfo("بانک دی", Res.drawable.bank_dey),
    "505785" to BankInfo("بانک ایران زمین", Res.drawable.bank_iran_zamin),
    "504172" to BankInfo("بانک قرض\u200cالحسنه رسالت", Res.drawable.bank_resalat),
    "606373" to BankInfo("بانک قرض\u200cالحسنه مهر ایران", Res.drawable.bank_mehr_iran),
    "627381" to BankInfo("بانک انصار", Res.drawable.bank_ansar),
    "502806" to BankInfo("بانک شهر", Res.drawable.bank_shahr),
    "505416" to BankInfo("بانک گردشگری", Res.drawable.bank_tourism),
    "603769" to BankInfo("بانک صادرات ایران", Res.drawable.bank_saderat),
    "606256" to BankInfo("موسسه اعتباری ملل", Res.drawable.bank_melal),
    "207177" to BankInfo("بانک توسعه صادرات", Res.drawable.bank_edbi),
    "627648" to BankInfo("بانک توسعه صادرات", Res.drawable.bank_edbi),
)

/**
 * Accepts formatted input because separators are dropped. For example, "6037-9912 3456 7890"
 * becomes "6037991234567890", and its prefix "603799" is looked up. The total length and the
 * checksum are not checked, so "603799" on its own already matches.
 */
fun detectIranianBank(cardNumber: String): BankInfo? {
    // Char.isDigit also keeps Persian and Arabic-Indic digits. A number typed in those scripts
    // passes the length check but matches no ASCII key and returns null unless it is first passed
    // through toEnglishDigits.
    val digits = cardNumber.filter { it.isDigit() }
    // With fewer than six digits there is no full prefix. For example, the five digits "60379"
    // return null here instead of being looked up as a partial key.
    if (digits.length < 6) return null
    // Only the first six digits are used and the rest are ignored. A prefix that is not in the
    // table, such as "123456", gives null from the map lookup.
    return BIN_TABLE[digits.take(6)]
}
