/*
 * JPA entity for an individual registration form. It covers identification, demographics, parents,
 * nationality, contact, family-responsible and death data, plus the questionnaire answers owned
 * through a cascaded list. The identifiers uuid, uuidOrigem and uuidGrupo are plain strings, and
 * stFicha and stVersaoAtual mark status and current version; this entity itself enforces no link
 * among them. Each CidadaoResposta points back through its cdsCadastroIndividual field, which must
 * be set for the answer to be stored against this form.
 */
package br.gov.bradebex.esus.model.cds.cadastroindividual;

import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CidadaoResposta;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.ufsc.bridge.pec.model.common.Etnia;
import br.ufsc.bridge.pec.model.common.Nacionalidade;
import br.ufsc.bridge.pec.model.common.RacaCor;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.Pais;
import br.ufsc.bridge.pec.model.enums.Sexo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de cadastro individual. Os CNS (do cidadão e do responsável) ficam gravados
 * criptografados; as respostas do questionário ficam em CidadaoResposta.
 */
@Getter
@Setter
@Entity
public class CdsCadastroIndividual {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String uuid;

	private String uuidOrigem;

	private String uuidGrupo;

	/**
	 * Stored as the constant's name, so renaming a StatusFichaEnum constant makes existing rows
	 * unreadable, while reordering the constants does not matter.
	 */
	@Enumerated(EnumType.STRING)
	private StatusFichaEnum stFicha;

	private Boolean stVersaoAtual;

	private Boolean fichaAtualizada;

	private Long tipoCdsOrigem;

	private Date dataCadastro;

	/**
	 * Lazy, like every many-to-one here: the professional is fetched only when first read inside
	 * an open persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private CdsProfissional profissionalCadastrante;

	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade localidadeOrigem;

	private String codigoMicroarea;

	private Boolean statusForaArea;

	private Boolean statusRecusaCadastro;

	/** Uma ficha nova é ativa e sem erro de inativação (a listagem compara e desembrulha os dois). */
	private Boolean statusInativo = Boolean.FALSE;

	/**
	 * Defaults to FALSE like statusInativo, so it is null only if a setter or a loaded row puts
	 * null there.
	 */
	private Boolean statusErroInativacao = Boolean.FALSE;

	/**
	 * Unlike the two flags above, this one has no default and stays null until it is set.
	 */
	private Boolean statusGeradoAutomaticamente;

	/** CNS do cidadão, criptografado. */
	private String cnsCidadao;

	private String cpfCidadao;

	private String nomeCidadao;

	/** Nome do cidadão na forma em que os filtros de nome o comparam. */
	private String nomeFiltro;

	private String nomeSocialCidadao;

	private Date dataNascimentoCidadao;

	/**
	 * Stored by name, so the same renaming rule as stFicha applies to the Sexo constants.
	 */
	@Enumerated(EnumType.STRING)
	private Sexo sexoCidadao;

	@ManyToOne(fetch = FetchType.LAZY)
	private RacaCor racaCorCidadao;

	@ManyToOne(fetch = FetchType.LAZY)
	private Etnia etnia;

	private String nomeMae;

	private Boolean desconheceNomeMae;

	private String nomePai;

	private Boolean desconheceNomePai;

	@ManyToOne(fetch = FetchType.LAZY)
	private Nacionalidade nacionalidade;

	@ManyToOne(fetch = FetchType.LAZY)
	private Pais pais;

	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade municipioNascimento;

	private Date dataNaturalizacao;

	private String portariaNaturalizacao;

	private Date dataEntradaBrasil;

	private String emailCidadao;

	private String numeroCelularCidadao;

	private String numPisPasep;

	private Boolean statusResponsavelFamiliar;

	/** CNS do responsável familiar, criptografado. */
	private String numCartaoSusResponsavel;

	private String cpfResponsavel;

	private Date dataNascimentoResponsavel;

	@ManyToOne(fetch = FetchType.LAZY)
	private Cbo cbo;

	private Date dataObito;

	private String numeroDO;

	/**
	 * Loaded in id order. Saving or deleting the form cascades to the answers, and removing an
	 * answer from this list deletes its row.
	 */
	@OneToMany(mappedBy = "cdsCadastroIndividual", cascade = CascadeType.ALL, orphanRemoval = true)
	@OrderBy("id ASC")
	private List<CidadaoResposta> cadastroIndividuaRespostas = new ArrayList<>();
}
