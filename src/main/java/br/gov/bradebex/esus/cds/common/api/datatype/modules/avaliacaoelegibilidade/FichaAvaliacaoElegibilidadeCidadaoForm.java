/*
 * Holds the citizen part of the ficha de avaliação de elegibilidade: identification and filiation,
 * race and ethnicity, nationality and naturalization, contacts, caregiver and address.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade;

import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.bradebex.esus.endereco.EnderecoForm;
import br.gov.bradebex.esus.endereco.localidade.LocalidadeSelectDto;
import br.gov.bradebex.esus.etnia.select.EtniaSelectDto;
import br.gov.bradebex.esus.pais.PaisSelectDto;
import br.ufsc.bridge.pec.model.enums.CuidadorDbEnum;
import br.ufsc.bridge.pec.model.enums.NacionalidadeDbEnum;
import br.ufsc.bridge.pec.model.enums.RacaCorDbEnum;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Citizen part of the ficha de avaliação de elegibilidade. The cuidador's CPF/CNS holder and the
 * address start filled, since the converter reads them without checks.
 */
@Getter
@Setter
public class FichaAvaliacaoElegibilidadeCidadaoForm {

	private String nomeCompleto;

	private String nomeSocial;

	private String nomeMae;

	/**
	 * Flag kept beside nomeMae for a mother's name the citizen does not know; desconheceNomePai
	 * does the same for the father.
	 */
	private Boolean desconheceNomeMae;

	private String nomePaiCidadao;

	private Boolean desconheceNomePai;

	private RacaCorDbEnum racaCor;

	private EtniaSelectDto etnia;

	/**
	 * The nationality is paired with the country, birth municipality and naturalization fields
	 * below.
	 */
	private NacionalidadeDbEnum nacionalidadeCidadao;

	private PaisSelectDto paisSelectDto;

	private LocalidadeSelectDto municipioNascimento;

	private String portariaNaturalizacao;

	private Date dtNaturalizacao;

	private Date dtEntradaBrasil;

	private String email;

	private String nisPisPasep;

	private String telefoneReferencia;

	private String telefoneResidencial;

	/**
	 * The kind of caregiver; the caregiver's CPF or CNS is held in cpfCnsCuidador.
	 */
	private CuidadorDbEnum cuidador;

	/**
	 * Starts as an empty CpfCnsValue, so its fields can be set without creating the holder first.
	 */
	private CpfCnsValue cpfCnsCuidador = new CpfCnsValue();

	/**
	 * Starts as an empty EnderecoForm, so the address fields are there even when none was typed.
	 */
	private EnderecoForm enderecoForm = new EnderecoForm();
}
