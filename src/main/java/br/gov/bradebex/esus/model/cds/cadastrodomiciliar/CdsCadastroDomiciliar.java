/*
 * JPA entity for a household registration form. It holds the address, the data of a permanence
 * institution, and two child lists that the form owns: families and answers. Each
 * CdsCadastroDomFamilia and CdsDomicilioResposta links back through its cdsCadastroDomiciliar
 * field, and that field is the owning side of the relation. So a child added to a list is stored
 * against this form only when its back-reference is set as well. Because both lists cascade ALL
 * with orphan removal, saving or deleting the form saves or deletes its children.
 */
package br.gov.bradebex.esus.model.cds.cadastrodomiciliar;

import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;
import br.ufsc.bridge.pec.model.endereco.UF;
import br.ufsc.bridge.pec.model.territorio.CdsTipoImovel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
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
 * Ficha de cadastro domiciliar: endereço, instituição de permanência, famílias e as respostas
 * sobre condições de moradia e animais (CdsDomicilioResposta).
 */
@Getter
@Setter
@Entity
public class CdsCadastroDomiciliar {

	/**
	 * Generated by the database identity column, so it stays null until the entity is persisted
	 * and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String uuid;

	/** uuid do domicílio (da ficha que o originou). */
	private String uuidDomicilio;

	private Boolean fichaAtualizada;

	private Long tpCdsOrigem;

	private Date dtCadastro;

	/**
	 * The lazy reference is loaded only on first access, so reading it outside an open persistence
	 * context may fail.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private CdsProfissional profissionalCadastrante;

	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade localidadeOrigem;

	private Boolean stRecusaCadastro;

	private String microarea;

	private Boolean stForaDeArea;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsTipoImovel tipoImovel;

	@ManyToOne(fetch = FetchType.LAZY)
	private TipoLogradouro tipoLogradouro;

	private String logradouro;

	private String numero;

	private Boolean stSemNumero;

	private String complemento;

	private String bairro;

	private String cep;

	private String pontoReferencia;

	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade municipio;

	/**
	 * Stored separately from municipio, and nothing in this entity keeps it equal to the
	 * municipality's own UF.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private UF uf;

	private String foneReferencia;

	private String foneResidencia;

	private String nomeInstituicaoPermanencia;

	private Boolean stOutrosProfissionaisVinculados;

	private String nomeResponsavelTecnico;

	private String cnsResponsavelTecnico;

	private String cargoInstituicao;

	private String telefoneResponsavelTecnico;

	/**
	 * Sorted by id when loaded, so families come back in the order their keys were generated. A
	 * list built in memory keeps its own order until it is reloaded. Removing an element deletes
	 * its row.
	 */
	@OneToMany(mappedBy = "cdsCadastroDomiciliar", cascade = CascadeType.ALL, orphanRemoval = true)
	@OrderBy("id ASC")
	private List<CdsCadastroDomFamilia> cdsCadastroDomFamilias = new ArrayList<>();

	/**
	 * Starts as an empty list so a new form can take answers without a null check. Children added
	 * here are cascaded on save, just like the families.
	 */
	@OneToMany(mappedBy = "cdsCadastroDomiciliar", cascade = CascadeType.ALL, orphanRemoval = true)
	@OrderBy("id ASC")
	private List<CdsDomicilioResposta> cdsDomicilioRespostas = new ArrayList<>();
}
