package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual;

import java.util.Date;
import java.util.List;

import br.gov.braretro.query.PageSeletor;

import com.performer.util.StringUtils;

import lombok.Getter;
import lombok.Setter;

/**
 * Filters and page of the cadastro individual listing. A filter left empty does not restrict.
 */
@Getter
@Setter
public class FichaCadastroIndividualPageSeletor extends PageSeletor {

	/** A CNS (15 characters) or the start of a CPF. */
	private String cpfCnsCidadao;

	/** CNS in their stored (encrypted) form; when given, they replace cpfCnsCidadao. */
	private List<String> cnsCidadaoList;

	private String nomeCidadao;

	private String nomeMaeCidadao;

	private Date dataNascimento;

	/** Id of the Localidade of origin. */
	private Long municipioId;

	/** Id of a CdsCadastroDomiciliar: lists the citizens of that household. */
	private Long codCadastroDomiciliar;

	/** With or without an inactivation error; any value restricts the listing to inactive ones. */
	private Boolean erroInativacao;

	/** Inactive (TRUE) or active (FALSE) cadastros; always applied. */
	private Boolean inativas = Boolean.FALSE;

	/** FALSE lists only the cadastros not yet sent. */
	private Boolean enviado;

	public boolean hasCartaoSus() {
		return StringUtils.isNotBlank(cpfCnsCidadao) || hasCnsCidadaoList();
	}

	public boolean hasCnsCidadaoList() {
		return cnsCidadaoList != null && !cnsCidadaoList.isEmpty();
	}

	public boolean hasNomeCidadao() {
		return StringUtils.isNotBlank(nomeCidadao);
	}

	public boolean hasNomeMae() {
		return StringUtils.isNotBlank(nomeMaeCidadao);
	}

	public boolean hasDtNascimento() {
		return dataNascimento != null;
	}

	public boolean hasMunicipio() {
		return municipioId != null;
	}

	public boolean hasCodCadastroDomiciliar() {
		return codCadastroDomiciliar != null;
	}

	public boolean hasErroInativacao() {
		return erroInativacao != null;
	}
}
